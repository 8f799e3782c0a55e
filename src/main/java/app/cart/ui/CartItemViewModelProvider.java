package app.cart.ui;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import viewmodel.ViewModelComponentFactory;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Creates a new CartItemViewModel on each get(), resolving Translator and ViewModelComponentFactory from
 * the current injection scope.
 */
public final class CartItemViewModelProvider extends ContextualBase<CartItemViewModel> {

    @Override
    public CartItemViewModel get() {
        return new CartItemViewModel(
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.getScope()),
                context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.getScope())
        );
    }
}
