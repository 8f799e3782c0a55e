/*
 * Exposes two Observables: screenEvents of ConnectivityState and loginEvents of NavigationEvent.
 */
package app.ui2;

import app.model4.ConnectivityState;
import app.model4.NavigationEvent;

import reactive3.Observable;

public interface Navigation {

    Observable<ConnectivityState> screenEvents();

    Observable<NavigationEvent> loginEvents();
}
