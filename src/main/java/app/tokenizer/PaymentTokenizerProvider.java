/*
 * Supplies the card gateway factory on demand. get resolves a tokenization service, a checkout API
 * and a translator from the inherited context, each keyed by its class within the injection scope
 * instance, and passes them to the factory's constructor in that order.
 */
package app.tokenizer;

import app.lazy.ContextualBase;
import app.magento.rest.CheckoutApi;
import app.magento.rest.TokenizationService;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;
import payment.BamboraGateway.BamboraGatewayFactory;

/**
 * Builds the Norterex card gateway factory from three dependencies looked up in the injection scope.
 */
public final class PaymentTokenizerProvider extends ContextualBase<BamboraGatewayFactory> {
    @Override
    public BamboraGatewayFactory get() {
        TokenizationService tokenizer = context.get(TypeKeys.forClass(TokenizationService.class), InjectionScopeFactory.getInstance());
        CheckoutApi checkoutApi = context.get(TypeKeys.forClass(CheckoutApi.class), InjectionScopeFactory.getInstance());
        Translator translator = context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.getInstance());
        // Nothing is cached here, so every call to get builds a new factory.
        return new BamboraGatewayFactory(tokenizer, checkoutApi, translator);
    }
}
