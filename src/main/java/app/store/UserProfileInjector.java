package app.store;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.deeplink.Settings;
import i18n.Translator;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

/**
 * Fills a UserProfile's transient translator and settings from the scope.
 */
public final class UserProfileInjector extends b_2<UserProfile> {
  public UserProfileInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(UserProfile userProfile) {
    // context receives the Translator and settings receives the Settings.
    userProfile.context = this.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    userProfile.settings = this.scope.j(TypeKeys.forClass(Settings.class), InjectionScopeFactory.create());
  }
}
