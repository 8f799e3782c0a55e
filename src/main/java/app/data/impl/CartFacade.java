package app.data.impl;

import app.member.NavigationSource;
import app.model4.ConnectivityState;
import app.model4.NavigationEvent;
import app.ui2.Navigation;
import reactive3.Observable;

/**
 * Exposes a NavigationSource as Navigation. Both streams pass through unchanged, so their
 * behaviour is the delegate's.
 */
public class CartFacade implements Navigation {

    private final NavigationSource delegate;

    public CartFacade(NavigationSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public Observable<ConnectivityState> screenEvents() {
        return delegate.screenEvents();
    }

    @Override
    public Observable<NavigationEvent> loginEvents() {
        return delegate.loginEvents();
    }
}
