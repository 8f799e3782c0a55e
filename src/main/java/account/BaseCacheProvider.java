package account;

import app.account.CartGateway;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

import storage.KeyValueStorage;

import injection.InjectionScopeFactory;

/**
 * Each get() builds a new FavoriteStore from the default-scope CartGateway and KeyValueStorage.
 */
public final class BaseCacheProvider extends ContextualBase<FavoriteStore> {
    @Override
    public FavoriteStore get() {
        return new FavoriteStore(context.inject(TypeKeys.forClass(CartGateway.class), InjectionScopeFactory.defaultScope()),
                context.inject(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()));
    }
}
