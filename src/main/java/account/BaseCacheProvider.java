/*
 * Builds a new FavoriteStore on each get call, taking the CartGateway and the KeyValueStorage from
 * the injection context's default scope.
 */
package account;

import app.account.CartGateway;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

import storage.KeyValueStorage;

import injection.InjectionScopeFactory;

public final class BaseCacheProvider extends ContextualBase<FavoriteStore> {
    @Override
    public FavoriteStore get() {
        return new FavoriteStore(context.get(TypeKeys.forClass(CartGateway.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()));
    }
}
