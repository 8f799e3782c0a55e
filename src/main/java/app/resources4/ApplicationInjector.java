/*
 * Sets four fields of the SAQApplication passed in. Each field gets the object the scope returns
 * for the class key on its own line, looked up with the default injection scope. The field
 * receives whatever the key names, whatever the field is called. The four lookups are independent,
 * so none needs another's result.
 */
package app.resources4;

import app.privacy.PrivacyPreferences;
import injection.InjectionScopeFactory;
import storage.KeyValueStorage;
import app.typekey.TypeKeys;
import app.ui2.KioskView;
import app.ui2.Lifecycle;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.SAQApplication;

public final class ApplicationInjector extends MembersInjector<SAQApplication> {
  public ApplicationInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(SAQApplication instance) {
    instance.lifecycleController = scope.get(TypeKeys.forClass(Lifecycle.class), InjectionScopeFactory.defaultScope());
    instance.keyValueStorage = scope.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope());
    instance.notificationService = scope.get(TypeKeys.forClass(PrivacyPreferences.class), InjectionScopeFactory.defaultScope());
    instance.lifecycleService = scope.get(TypeKeys.forClass(KioskView.class), InjectionScopeFactory.defaultScope());
  }
}
