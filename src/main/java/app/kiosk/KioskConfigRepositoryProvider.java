/*
 * Supplies a new KioskConfigRepository on each get call, resolving its four collaborators from the
 * injection context in the default scope.
 */
package app.kiosk;

import app.lazy.ContextualBase;
import app.magento.rest.AuthStateStore;
import app.session2.SessionListener;
import app.typekey.TypeKeys;
import app.task.Dispatcher;
import injection.InjectionScopeFactory;
import storage.KeyValueStorage;

public final class KioskConfigRepositoryProvider extends ContextualBase<KioskConfigRepository> {
    public KioskConfigRepositoryProvider() {
    }

    @Override
    public KioskConfigRepository get() {
        // The lookups follow the constructor order: AuthStateStore, KeyValueStorage, Dispatcher,
        // SessionListener. Each new repository reads storage and may start a fetch at
        // construction.
        return new KioskConfigRepository(context.get(TypeKeys.forClass(AuthStateStore.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(Dispatcher.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(SessionListener.class), InjectionScopeFactory.defaultScope()));
    }
}
