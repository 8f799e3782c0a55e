package app.resources4;

import app.privacy.PrivacyPreferences;
import injection.InjectionScopeFactory;
import storage.KeyValueStorage;
import app.typekey.TypeKeys;
import app.ui2.KioskView;
import app.ui2.Lifecycle;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.SAQApplication;

/**
 * This class sets four fields on the instance, each from scope.j with a type key and the default
 * scope.
 */
public final class ApplicationInjector extends b_2<SAQApplication> {
  public ApplicationInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(SAQApplication instance) {
    // The fields are assigned in this order. If a lookup throws, the fields after it stay
    // unassigned.
    instance.lifecycleController = scope.j(TypeKeys.forClass(Lifecycle.class), InjectionScopeFactory.defaultScope());
    instance.keyValueStorage = scope.j(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope());
    instance.notificationService = scope.j(TypeKeys.forClass(PrivacyPreferences.class), InjectionScopeFactory.defaultScope());
    instance.startupService = scope.j(TypeKeys.forClass(KioskView.class), InjectionScopeFactory.defaultScope());
  }
}
