package app.injection2;

import app.home.HomeGarraRixViewController;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.home.legacy.LegacyHomeOffersController;

/**
 * Adds no fields of its own, so LegacyHomeOffersController gets exactly what the
 * HomeGarraRixViewController injector sets.
 */
public final class LegacyScreenInjector extends MembersInjector<LegacyHomeOffersController> {
    public LegacyScreenInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(LegacyHomeOffersController instance) {
        // Delegates to the injector registered for the superclass
        scope.getMembersInjector(HomeGarraRixViewController.class).inject(instance);
    }
}
