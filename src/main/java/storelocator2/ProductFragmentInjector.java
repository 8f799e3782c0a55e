package storelocator2;

import app.account.CurrentStoreService;
import app.fragment.BaseFragment;
import app.privacy.PricingDataSource;
import app.privacy.PrivacyPermissionStore;
import app.ui2.CartStore;
import app.ui2.Navigation;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import connectivity.ConnectionTypeProvider;
import injection.InjectionScopeFactory;

public final class ProductFragmentInjector extends b_2<StoreLocatorFragment> {
  public ProductFragmentInjector(final f_2 scope) {
    super(scope);
  }

  /**
   * Fields follow the type keys, not their names; locationService takes PricingDataSource and
   * appMonitorController takes Navigation. The BaseFragment step runs after all six are set.
   */
  @Override
  public void inject(final StoreLocatorFragment to) {
    to.storeController = super.scope.j(TypeKeys.forClass(CartStore.class), InjectionScopeFactory.defaultScope());
    to.locationService = super.scope.j(TypeKeys.forClass(PricingDataSource.class), InjectionScopeFactory.defaultScope());
    to.permissionService = super.scope.j(TypeKeys.forClass(PrivacyPermissionStore.class), InjectionScopeFactory.defaultScope());
    to.connectivityService = super.scope.j(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.defaultScope());
    to.currentStoreService = super.scope.j(TypeKeys.forClass(CurrentStoreService.class), InjectionScopeFactory.defaultScope());
    to.appMonitorController = super.scope.j(TypeKeys.forClass(Navigation.class), InjectionScopeFactory.defaultScope());
    super.scope.k(BaseFragment.class).inject(to);
  }
}
