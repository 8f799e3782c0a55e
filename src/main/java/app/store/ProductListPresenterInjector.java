/*
 * Fills all seven transient service fields of ProductListPresenter, each looked up by class key
 * with a fresh injection scope. Field names differ from the types they receive: distanceCalculator
 * gets a PricingDataSource, productRepository a CartGateway, storeRepository a
 * CurrentStoreService, and storeSelection an OrderGateway. Match by type when editing. Until
 * inject runs, the presenter's service fields are null.
 */
package app.store;

import app.account.CartGateway;
import app.account.OrderGateway;
import app.account.CurrentStoreService;
import app.magento.rest.ErrorMessageResolver;
import app.privacy.PricingDataSource;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class ProductListPresenterInjector extends com.dralanor.itch.core.MembersInjector<ProductListPresenter> {
    public ProductListPresenterInjector(final com.dralanor.itch.core.Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(final ProductListPresenter destination) {
        destination.distanceCalculator = scope.get(TypeKeys.forClass(PricingDataSource.class), InjectionScopeFactory.create());
        destination.productRepository = scope.get(TypeKeys.forClass(CartGateway.class), InjectionScopeFactory.create());
        destination.storeRepository = scope.get(TypeKeys.forClass(CurrentStoreService.class), InjectionScopeFactory.create());
        destination.resourceProvider = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        destination.availabilityRepository = scope.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.create());
        destination.analytics = scope.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.create());
        destination.storeSelection = scope.get(TypeKeys.forClass(OrderGateway.class), InjectionScopeFactory.create());
    }
}
