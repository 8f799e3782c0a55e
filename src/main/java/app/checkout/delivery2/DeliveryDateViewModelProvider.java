/*
 * Builds a new DeliveryDateViewModel on each get. It resolves the Translator, CartService and
 * OfferService from the context, each through a newly created injection scope. The view model's
 * constructor runs init itself.
 */
package app.checkout.delivery2;

import app.account.CartService;
import app.account.OfferService;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class DeliveryDateViewModelProvider extends ContextualBase<DeliveryDateViewModel> {
    @Override
    public DeliveryDateViewModel get() {
        return new DeliveryDateViewModel(
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(CartService.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(OfferService.class), InjectionScopeFactory.create()));
    }
}
