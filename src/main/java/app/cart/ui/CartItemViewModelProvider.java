package app.cart.ui;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import app.data.api.ProductRepository;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Creates a new CartItemViewModel on each get(), resolving Translator and ProductRepository from
 * the current injection scope.
 */
public final class CartItemViewModelProvider extends ContextualBase<CartItemViewModel> {

    @Override
    public CartItemViewModel get() {
        return new CartItemViewModel(
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.getScope()),
                context.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.getScope())
        );
    }
}
