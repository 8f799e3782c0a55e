package account;

import app.account.CartService;
import app.account.PaymentMethodProvider;
import app.account.RatingTracker;

import app.lazy.ContextualBase;

import app.purchase.ConfirmOrder.ConfirmOrderFactory;
import app.purchase.GiftCardPurchase.GiftCardPurchaseFactory;

import app.typekey.TypeKeys;

import callelia.injection.CalleliaTokenizer.CalleliaTokenizerFactory;

import injection.InjectionScopeFactory;

import payment.BamboraGateway.BamboraGatewayFactory;

import payment.PaymentSettings;

/**
 * Every dependency is resolved with singleton scope. The arguments must follow the constructor's
 * order: the Norterex factory comes before the Callelia factory, and the rest follow in the order of
 * the constructor parameters.
 */
public final class PaymentProcessorProvider extends ContextualBase<PaymentProcessor> {

    @Override
    public PaymentProcessor get() {
        // Builds a new processor on every call.
        return new PaymentProcessor(this.context.get(TypeKeys.forClass(BamboraGatewayFactory.class), InjectionScopeFactory.singleton()), this.context.get(TypeKeys.forClass(CalleliaTokenizerFactory.class), InjectionScopeFactory.singleton()), this.context.get(TypeKeys.forClass(GiftCardPurchaseFactory.class), InjectionScopeFactory.singleton()), this.context.get(TypeKeys.forClass(ConfirmOrderFactory.class), InjectionScopeFactory.singleton()), this.context.get(TypeKeys.forClass(CartService.class), InjectionScopeFactory.singleton()), this.context.get(TypeKeys.forClass(RatingTracker.class), InjectionScopeFactory.singleton()), this.context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.singleton()), this.context.get(TypeKeys.forClass(PaymentMethodProvider.class), InjectionScopeFactory.singleton()));
    }
}
