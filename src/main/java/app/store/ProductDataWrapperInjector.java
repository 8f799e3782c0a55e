/*
 * Sets ProductDataWrapper's package-visible OfferService, which getFormatted needs to format a
 * non-null birth date. The lookup passes a freshly created injection scope.
 */
package app.store;

import app.account.OfferService;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

public final class ProductDataWrapperInjector extends com.dralanor.itch.core.MembersInjector<ProductDataWrapper> {
    public ProductDataWrapperInjector(final com.dralanor.itch.core.Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(final ProductDataWrapper destination) {
        destination.productInfo = scope.get(TypeKeys.forClass(OfferService.class), InjectionScopeFactory.create());
    }
}
