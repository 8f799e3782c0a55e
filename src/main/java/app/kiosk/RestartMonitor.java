/*
 * Emits a DismissableMessage built from the key_app_monitor_restart_required string whenever the
 * Loadable's hidden-load stream emits. It also records that key in storage, so the same message is
 * emitted when a later instance is constructed. getNavigationEvents exposes the subject that
 * carries these messages.
 */
package app.kiosk;

import account.ConnectivityTracker;
import app.account.ColorSelector;
import app.account.Loadable;
import app.model4.NavigationEvent;
import app.store.DismissableMessage;
import connectivity.ConnectionTypeProvider;
import storage.KeyValueStorage;
import kiosk.KioskScoped;
import reactive3.Observable;
import reactive3.ValueSubject;

@KioskScoped
public class RestartMonitor extends ConnectivityTracker {
    private final ValueSubject<NavigationEvent> state;
    
    public RestartMonitor(ConnectionTypeProvider connectionTypeProvider, ColorSelector colorSelector, KeyValueStorage keyValueStorage, Loadable loadable) {
        super(connectionTypeProvider, colorSelector);

        state = new ValueSubject<>(true);

        loadable.loadHidden().subscribeOn(new Observable.Sink<Boolean>() {
            @Override
            public void emit(Observable.Subscription s, Boolean value) {
                // The stored value is always true, whatever Boolean arrives; restartIfPending
                // checks only whether the key exists.
                keyValueStorage.putBoolean("key_app_monitor_restart_required", true);
                signalRestartRequired();
            }
        });
        // Runs after the subscription is made, so a key already stored yields the message even if
        // no hidden-load value ever arrives.
        restartIfPending(keyValueStorage);
    }

    private void restartIfPending(KeyValueStorage keyValueStorage) {
        if (keyValueStorage.contains("key_app_monitor_restart_required")) {
            signalRestartRequired();
        }
    }

    private void signalRestartRequired() {
        state.emitValue(new DismissableMessage("key_app_monitor_restart_required"));
    }

    @Override
    public Observable<NavigationEvent> getNavigationEvents() {
        return state;
    }
}
