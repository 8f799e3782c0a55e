/*
 * Supplies a new SessionTimer on each get call from the default-scope context.
 */
package app.kiosk;

import app.account.KioskConfig;
import timer.Timer;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;
import storage.KeyValueStorage;

public final class SessionTimerProvider extends ContextualBase<SessionTimer> {
    public SessionTimerProvider() {
    }

    @Override
    public SessionTimer get() {
        // The order follows the constructor: KioskConfig, KeyValueStorage, Timer. The timer
        // subscribes to the logout delay at construction.
        return new SessionTimer(context.get(TypeKeys.forClass(KioskConfig.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(Timer.class), InjectionScopeFactory.defaultScope()));
    }
}
