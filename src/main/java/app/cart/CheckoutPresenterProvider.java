/*
 * Creates a new CheckoutPresenter on every get call, looking each of its ten dependencies up in
 * the context by a type key for its class, with an injection scope obtained separately for each
 * lookup.
 */
package app.cart;

import app.account.CartService;
import app.account.OrderSubmitter;
import app.account.ProfileBase;
import app.account.PurchaseView;
import app.account.SessionService;
import app.account.ValueFormatter;
import app.lazy.ContextualBase;
import app.magento.rest.ErrorMessageResolver;
import app.typekey.TypeKeys;
import payment.PaymentSettings;
import i18n.Translator;
import viewmodel.ViewModelComponentFactory;
import injection.InjectionScopeFactory;

public final class CheckoutPresenterProvider extends ContextualBase<CheckoutPresenter> {
    @Override
    public CheckoutPresenter get() {
        // Arguments follow the constructor's parameter order, which differs from the field order;
        // each type key names the class of the parameter it fills, so keep the two aligned when
        // adding a dependency.
        return new CheckoutPresenter(
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(CartService.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(OrderSubmitter.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(ProfileBase.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.scope())
        );
    }
}
