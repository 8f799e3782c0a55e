package checkout;

import app.account.AddressService;
import app.account.CartGateway;

import addressverification.AddressVerificationRepository;

import app.lazy.ContextualBase;

import app.magento.rest.CheckoutApi;

import i18n.Translator;

import injection.InjectionScopeFactory;

import app.typekey.TypeKeys;

/**
 * Each get() builds a new CheckoutRouter. All five dependencies are resolved through the injector
 * with the scope from InjectionScopeFactory, in constructor order.
 */
public final class CheckoutRouterProvider extends ContextualBase<CheckoutRouter> {

    @Override
    public CheckoutRouter get() {
        return new CheckoutRouter(injector.inject(TypeKeys.of(Translator.class), InjectionScopeFactory.scope()),
                injector.inject(TypeKeys.of(CheckoutApi.class), InjectionScopeFactory.scope()),
                injector.inject(TypeKeys.of(AddressService.class), InjectionScopeFactory.scope()),
                injector.inject(TypeKeys.of(CartGateway.class), InjectionScopeFactory.scope()),
                injector.inject(TypeKeys.of(AddressVerificationRepository.class), InjectionScopeFactory.scope()));
    }
}
