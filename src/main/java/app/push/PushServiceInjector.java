/*
 * Member injector that fills a messaging service's notificationService field from its scope each
 * time inject is called on a service instance.
 */
package app.push;

import injection.InjectionScopeFactory;
import app.privacy.PrivacyPreferences;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.fcm.SaqFirebaseMessagingService;

public final class PushServiceInjector extends MembersInjector<SaqFirebaseMessagingService> {
  public PushServiceInjector(
      Scope scope) {
    super(scope);
  }

  @Override
  public void inject(SaqFirebaseMessagingService target) {
    // Looks up the value bound to the PrivacyPreferences type key, passing a freshly created
    // injection scope.
    target.notificationService = scope.get(TypeKeys.forClass(PrivacyPreferences.class), InjectionScopeFactory.create());
  }
}
