package storefinder;

import app.account.CurrentStoreService;
import app.fragment.BaseFragment;
import app.privacy.PricingDataSource;
import app.privacy.PrivacyPermissionStore;
import app.productsheet.StoreLocatorFragment;
import app.typekey.TypeKeys;
import app.ui2.CartStore;
import app.ui2.Navigation;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import connectivity.ConnectionTypeProvider;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of StoreLocatorFragment (storeController, locationService, permissionService, connectivityService, currentStoreService, appMonitorController) from the scope, then hands it to the injector of BaseFragment.
 */
public final class StoreLocatorFragmentInjector extends MembersInjector<StoreLocatorFragment> {

    public StoreLocatorFragmentInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(StoreLocatorFragment target) {
        target.storeController = scope.get(TypeKeys.forClass(CartStore.class), InjectionScopeFactory.create());
        target.locationService = scope.get(TypeKeys.forClass(PricingDataSource.class), InjectionScopeFactory.create());
        target.permissionService = scope.get(TypeKeys.forClass(PrivacyPermissionStore.class), InjectionScopeFactory.create());
        target.connectivityService = scope.get(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.create());
        target.currentStoreService = scope.get(TypeKeys.forClass(CurrentStoreService.class), InjectionScopeFactory.create());
        target.appMonitorController = scope.get(TypeKeys.forClass(Navigation.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BaseFragment.class).inject(target);
    }
}
