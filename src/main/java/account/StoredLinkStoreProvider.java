/*
 * Builds a StoredLinkStore over the KeyValueStorage from the default scope, a new store on each
 * get() call.
 */
package account;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import storage.KeyValueStorage;
import injection.InjectionScopeFactory;

public final class StoredLinkStoreProvider extends ContextualBase<StoredLinkStore> {

    @Override
    public StoredLinkStore get() {
        return new StoredLinkStore(this.context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()));
    }
}
