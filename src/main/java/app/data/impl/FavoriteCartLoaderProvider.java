/*
 * Creates a new FavoriteCartLoader on each get call through the package-private constructor.
 * CartService, ErrorMessageResolver and ProductRepository are supplied from the context's default
 * scope, in constructor order.
 */
package app.data.impl;

import app.account.CartService;
import app.data.api.ProductRepository;
import app.magento.rest.ErrorMessageResolver;
import app.lazy.ContextualBase;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class FavoriteCartLoaderProvider extends ContextualBase<FavoriteCartLoader> {
    @Override
    public FavoriteCartLoader get() {
        return new FavoriteCartLoader(context.get(TypeKeys.forClass(CartService.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.defaultScope()));
    }
}
