package app.account;

import app.model4.ConnectivityState;
import app.model4.NavigationEvent;
import reactive3.Observable;

/**
 * Watches the connection and the app's comings and goings, and tells when the app must go back
 * to its start (account.DailyPurgeScheduler on phones, app.kiosk.RestartMonitor on kiosks).
 */
public interface RestartSource {
    Observable<ConnectivityState> observeConnectivityState();

    Observable<NavigationEvent> getNavigationEvents();
}
