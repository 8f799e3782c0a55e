package app.cart;

import app.account.ProfileBase;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;
import payment.PaymentSettings;

/**
 * Creates a new maintenance-screen view model on each get(), with the translator, the member
 * profile that supplies its card and the mobile config that holds the maintenance texts.
 */
public final class CartViewModelProvider extends ContextualBase<CartViewModel> {

    @Override
    public CartViewModel get() {
        return new CartViewModel(
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ProfileBase.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope()));
    }
}
