/*
 * Supplies a UserProfile's two transient fields by class key, each lookup with a fresh injection
 * scope. UserProfile reads them for the device id and the English check.
 */
package app.store;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.core2.DeviceInfo;
import i18n.Translator;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

public final class UserProfileInjector extends MembersInjector<UserProfile> {
  public UserProfileInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(UserProfile userProfile) {
    // context receives the Translator and settings receives the DeviceInfo.
    userProfile.context = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    userProfile.settings = this.scope.get(TypeKeys.forClass(DeviceInfo.class), InjectionScopeFactory.create());
  }
}
