package app.push;

import injection.InjectionScopeFactory;
import app.privacy.PrivacyPreferences;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.fcm.SaqFirebaseMessagingService;

public final class PushServiceInjector extends b_2<SaqFirebaseMessagingService> {
  public PushServiceInjector(
      f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(SaqFirebaseMessagingService target) {
    // Only notificationService is set, with the value the scope resolves under the
    // PrivacyPreferences type key.
    target.notificationService = scope.j(TypeKeys.forClass(PrivacyPreferences.class), InjectionScopeFactory.create());
  }
}
