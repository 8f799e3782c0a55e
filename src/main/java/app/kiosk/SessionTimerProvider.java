package app.kiosk;

import app.account.KioskConfig;
import app.account.KioskTimer;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;
import storage.KeyValueStorage;

public final class SessionTimerProvider extends ContextualBase<SessionTimer> {
    public SessionTimerProvider() {
    }

    @Override
    public SessionTimer get() {
        // Creates a new timer per call. The arguments are positional: config, preferences, timer
        // scheduler.
        return new SessionTimer(injector.resolve(TypeKeys.forClass(KioskConfig.class), InjectionScopeFactory.defaultScope()), injector.resolve(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()), injector.resolve(TypeKeys.forClass(KioskTimer.class), InjectionScopeFactory.defaultScope()));
    }
}
