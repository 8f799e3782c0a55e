package storelocation;

import app.analytics3.CheckoutTracker;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;
import storelocator2.PlacesSearchController;

/**
 * Fills the injected fields of PlacesSearchController (analyticsService, locationTracker) from the scope.
 */
public final class PlacesSearchControllerInjector extends MembersInjector<PlacesSearchController> {

    public PlacesSearchControllerInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(PlacesSearchController target) {
        target.analyticsService = scope.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.create());
        target.locationTracker = scope.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.create());
    }
}
