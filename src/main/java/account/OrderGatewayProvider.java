/*
 * Supplies a StoreInventoryRepository to the injection context by asking the inherited context for
 * an InventoryService, SessionListener, CartGateway and ErrorMessageResolver, each under
 * InjectionScopeFactory.defaultScope().
 */
package account;

import app.account.CartGateway;
import app.lazy.ContextualBase;
import app.magento.rest.ErrorMessageResolver;
import app.magento.rest.InventoryService;
import app.session2.SessionListener;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

/**
 * Builds the OrderGateway (StoreInventoryRepository) with its collaborators in constructor order.
 */
public final class OrderGatewayProvider extends ContextualBase<StoreInventoryRepository> {

    @Override
    public StoreInventoryRepository get() {
        // A fresh repository on every get() call; the provider keeps no reference to it, so any
        // shared state lives in the resolved collaborators.
        return new StoreInventoryRepository(
                this.context.get(TypeKeys.forClass(InventoryService.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(SessionListener.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(CartGateway.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.defaultScope()));
    }
}
