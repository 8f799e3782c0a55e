package homephone;

import app.home.HomeGarraRixViewController;
import app.injection3.HomePhoneViewController;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

/**
 * Fills the injected fields of HomePhoneViewController (no fields of its own) from the scope, then hands it to the injector of HomeGarraRixViewController.
 */
public final class HomePhoneViewControllerInjector extends MembersInjector<HomePhoneViewController> {

    public HomePhoneViewControllerInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(HomePhoneViewController target) {
        scope.getMembersInjector(HomeGarraRixViewController.class).inject(target);
    }
}
