package legacyhome;

import app.home.HomeGarraRixViewController;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.home.legacy.LegacyHomeOffersController;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of LegacyHomeOffersController (no fields of its own) from the scope, then hands it to the injector of HomeGarraRixViewController.
 */
public final class LegacyHomeOffersControllerInjector extends MembersInjector<LegacyHomeOffersController> {

    public LegacyHomeOffersControllerInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(LegacyHomeOffersController target) {
        scope.getMembersInjector(HomeGarraRixViewController.class).inject(target);
    }
}
