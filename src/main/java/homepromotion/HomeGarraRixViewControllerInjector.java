package homepromotion;

import app.home.HomeGarraRixViewController;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.home.legacy.HomeKioskController;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of HomeGarraRixViewController (no fields of its own) from the scope, then hands it to the injector of HomeKioskController.
 */
public final class HomeGarraRixViewControllerInjector extends MembersInjector<HomeGarraRixViewController> {

    public HomeGarraRixViewControllerInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(HomeGarraRixViewController target) {
        scope.getMembersInjector(HomeKioskController.class).inject(target);
    }
}
