/*
 * Injects a HomeGarraRixViewController by handing it to the members injector that the scope holds
 * for HomeKioskController, so it receives whatever that type would receive.
 */
package app.home;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import com.norvabex.android.home.legacy.HomeKioskController;

/**
 * Gives a HomeGarraRixViewController the injection registered for HomeKioskController.
 */
public final class HomeLegacyInjector extends MembersInjector<HomeGarraRixViewController> {
  public HomeLegacyInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(HomeGarraRixViewController homeGarraRixViewController) {
    scope.getMembersInjector(HomeKioskController.class).inject(homeGarraRixViewController);
  }
}
