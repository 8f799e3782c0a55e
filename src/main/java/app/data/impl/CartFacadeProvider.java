/*
 * Creates a new CartFacade on each get call, wrapping the RestartSource obtained from the
 * context's default scope.
 */
package app.data.impl;

import app.account.RestartSource;
import app.lazy.ContextualBase;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class CartFacadeProvider extends ContextualBase<CartFacade> {
    @Override
    public CartFacade get() {
        return new CartFacade(context.get(TypeKeys.forClass(RestartSource.class), InjectionScopeFactory.defaultScope()));
    }
}
