/*
 * Fills a store locator fragment with six services from the default scope, each chosen by the
 * class key in its own lookup, for example locationService receives a PricingDataSource and
 * appMonitorController a Navigation. It then runs the BaseFragment members injector so that
 * inherited fields are set.
 */
package storelocator2;

import app.account.CurrentStoreService;
import app.fragment.BaseFragment;
import app.productsheet.StoreLocatorFragment;
import app.privacy.PricingDataSource;
import app.privacy.PrivacyPermissionStore;
import app.ui2.CartStore;
import app.ui2.Navigation;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import connectivity.ConnectionTypeProvider;
import injection.InjectionScopeFactory;

public final class ProductFragmentInjector extends MembersInjector<StoreLocatorFragment> {
  public ProductFragmentInjector(final Scope scope) {
    super(scope);
  }

  @Override
  public void inject(final StoreLocatorFragment to) {
    to.storeController = super.scope.get(TypeKeys.forClass(CartStore.class), InjectionScopeFactory.defaultScope());
    to.locationService = super.scope.get(TypeKeys.forClass(PricingDataSource.class), InjectionScopeFactory.defaultScope());
    to.permissionService = super.scope.get(TypeKeys.forClass(PrivacyPermissionStore.class), InjectionScopeFactory.defaultScope());
    to.connectivityService = super.scope.get(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.defaultScope());
    to.currentStoreService = super.scope.get(TypeKeys.forClass(CurrentStoreService.class), InjectionScopeFactory.defaultScope());
    to.appMonitorController = super.scope.get(TypeKeys.forClass(Navigation.class), InjectionScopeFactory.defaultScope());
    // Superclass injection runs last, after this class's own fields are assigned.
    super.scope.getMembersInjector(BaseFragment.class).inject(to);
  }
}
