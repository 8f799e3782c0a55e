package app.home;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import com.norvabex.android.home.legacy.HomeKioskController;

/**
 * Gives a HomeGarraRixViewController the injection registered for HomeKioskController.
 */
public final class HomeLegacyInjector extends b_2<HomeGarraRixViewController> {
  public HomeLegacyInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(HomeGarraRixViewController homeGarraRixViewController) {
    // Sets no fields of its own; everything comes from the HomeKioskController injection.
    scope.k(HomeKioskController.class).inject(homeGarraRixViewController);
  }
}
