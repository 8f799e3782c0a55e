/*
 * Fills a StoreLocatorFragment's service fields from an injection scope. inject looks up six
 * dependencies by class key in the default scope and assigns each one to a field of the fragment.
 * It then passes the same target to the BaseFragment members injector, so the fields the
 * superclass declares are filled as well.
 */
package app.productsheet;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.account.ApiLogger;
import connectivity.ConnectionTypeProvider;
import app.fragment.BaseFragment;
import app.privacy.PricingDataSource;
import app.privacy.PrivacyPermissionStore;
import app.typekey.TypeKeys;
import app.ui2.CartStore;
import app.ui2.Navigation;

import injection.InjectionScopeFactory;

public final class ProductSheetInjector extends MembersInjector<StoreLocatorFragment> {
    public ProductSheetInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(StoreLocatorFragment target) {
        // The field names do not match the looked-up types; only the class key decides what each
        // field receives, so changing a key changes that field's value.
        target.storeController = this.scope.get(TypeKeys.forClass(CartStore.class), InjectionScopeFactory.defaultScope());
        target.locationService = this.scope.get(TypeKeys.forClass(PricingDataSource.class), InjectionScopeFactory.defaultScope());
        target.permissionService = this.scope.get(TypeKeys.forClass(PrivacyPermissionStore.class), InjectionScopeFactory.defaultScope());
        target.connectivityService = this.scope.get(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.defaultScope());
        target.currentStoreService = this.scope.get(TypeKeys.forClass(ApiLogger.class), InjectionScopeFactory.defaultScope());
        target.appMonitorController = this.scope.get(TypeKeys.forClass(Navigation.class), InjectionScopeFactory.defaultScope());
        // Superclass fields are injected last, after every field above has been assigned.
        this.scope.getMembersInjector(BaseFragment.class).inject(target);
    }
}
