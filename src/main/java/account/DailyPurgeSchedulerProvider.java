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
        // Argument order must match the constructor: ConnectionTypeProvider, ColorSelector,
        // PriceStore, CartService, KeyValueStorage. Building one already writes to storage and
        // subscribes to ColorSelector.
        DailyPurgeScheduler dailyPurgeScheduler = new DailyPurgeScheduler(
                (ConnectionTypeProvider) this.context.inject(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.defaultScope()),
                (ColorSelector) this.context.inject(TypeKeys.forClass(ColorSelector.class), InjectionScopeFactory.defaultScope()),
                (PriceStore) this.context.inject(TypeKeys.forClass(PriceStore.class), InjectionScopeFactory.defaultScope()),
                (CartService) this.context.inject(TypeKeys.forClass(CartService.class), InjectionScopeFactory.defaultScope()),
                (KeyValueStorage) this.context.inject(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope())
        );
        return dailyPurgeScheduler;
    }
}
