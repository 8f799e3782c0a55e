/*
 * Creates a new DailyPurgeScheduler on each get call, fetching its five dependencies from the
 * context's default scope.
 */
package account;

import app.account.CartService;
import app.account.ColorSelector;
import app.account.PriceStore;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import connectivity.ConnectionTypeProvider;
import injection.InjectionScopeFactory;
import storage.KeyValueStorage;

public final class DailyPurgeSchedulerProvider extends ContextualBase<DailyPurgeScheduler> {

    @Override
    public DailyPurgeScheduler get() {
        // Arguments follow the constructor order: connection type provider, color selector, price
        // store, cart service, key-value storage. Constructing the scheduler also resets its
        // stored popup flags and subscribes it to color changes.
        return new DailyPurgeScheduler(
                this.context.get(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(ColorSelector.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(PriceStore.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(CartService.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope())
        );
    }
}
