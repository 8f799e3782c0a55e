/*
 * Builds a PaymentPresenter by looking up each of its sixteen collaborators in the injection
 * context and passing them to its constructor. Every lookup uses a class-based type key with the
 * default injection scope. get() is the only entry point, and it keeps no instance of its own
 * between calls.
 */
package app.payment;

import app.account.CartPriceService;
import app.account.CartService;
import app.account.CheckoutRules;
import app.account.OrderSubmitter;
import app.account.PaymentMethodProvider;
import app.account.ProfileBase;
import app.account.PurchaseView;
import app.account.SessionService;
import app.account.ValueFormatter;
import app.analytics3.CheckoutTracker;
import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.magento.rest.ErrorMessageResolver;
import viewmodel.ViewModelComponentFactory;
import app.session2.SessionListener;
import payment.PaymentSettings;
import app.state.AppState;
import app.typekey.TypeKeys;
import i18n.Translator;

public final class CheckoutPaymentFactory extends ContextualBase<PaymentPresenter> {
    @Override
    public PaymentPresenter get() {
        // Each call constructs a new presenter, and the arguments are positional, so they must
        // stay in the constructor's parameter order. Whether two calls receive the same
        // collaborator instances is decided by the context and the default scope, not here. Adding
        // a constructor parameter means adding one more context.get line at the matching position.
        return new PaymentPresenter(
                this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(CartService.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(ProfileBase.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(AppState.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(OrderSubmitter.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(PaymentMethodProvider.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(CartPriceService.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(SessionListener.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope()));
    }

}
