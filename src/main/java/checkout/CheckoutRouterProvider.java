/*
 * Supplies a new CheckoutRouter on each get(), pulling its five collaborators from the surrounding
 * context.
 */
package checkout;

import app.account.GeocodingProvider;
import app.account.CartGateway;

import addressverification.AddressVerificationRepository;

import app.lazy.ContextualBase;

import app.magento.rest.CheckoutApi;

import i18n.Translator;

import injection.InjectionScopeFactory;

import app.typekey.TypeKeys;

public final class CheckoutRouterProvider extends ContextualBase<CheckoutRouter> {

    @Override
    public CheckoutRouter get() {
        // Every dependency is looked up by class key in the default injection scope and passed in
        // constructor order.
        return new CheckoutRouter(context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(CheckoutApi.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(GeocodingProvider.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(CartGateway.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(AddressVerificationRepository.class), InjectionScopeFactory.defaultScope()));
    }
}
