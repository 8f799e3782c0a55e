/*
 * Adapts a RestartSource to Navigation and holds no state of its own. screenEvents forwards the
 * connectivity-state stream, and loginEvents forwards the navigation-event stream, each as the
 * delegate returns it.
 */
package app.data.impl;

import app.account.RestartSource;
import app.model4.ConnectivityState;
import app.model4.NavigationEvent;
import app.ui2.Navigation;
import reactive3.Observable;

public class CartFacade implements Navigation {

    private final RestartSource delegate;

    public CartFacade(RestartSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public Observable<ConnectivityState> screenEvents() {
        return delegate.observeConnectivityState();
    }

    @Override
    public Observable<NavigationEvent> loginEvents() {
        return delegate.getNavigationEvents();
    }
}
