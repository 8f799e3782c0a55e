/*
 * Creates a new OrderFacade on each get call, around the PurchaseView taken from the context's
 * default scope.
 */
package app.data.impl;

import app.account.PurchaseView;
import app.lazy.ContextualBase;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class OrderFacadeProvider extends ContextualBase<OrderFacade> {
    @Override
    public OrderFacade get() {
        return new OrderFacade(context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope()));
    }
}
