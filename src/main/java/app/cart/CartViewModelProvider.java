package app.cart;

import app.account.ProfileBase;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Creates a new maintenance-screen view model on each get(), with the translator and the member
 * profile that supplies its card.
 */
public final class CartViewModelProvider extends ContextualBase<CartViewModel> {

    @Override
    public CartViewModel get() {
        return new CartViewModel(
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ProfileBase.class), InjectionScopeFactory.defaultScope()));
    }
}
