package app.data.impl;

import app.account.NotificationSource;
import app.model4.ScanState;
import app.ui2.Notifier;
import reactive3.Observable;

/**
 * Exposes a NotificationSource as Notifier. Both calls go straight to the delegate, and this class
 * holds no state of its own.
 */
public class SessionFacade implements Notifier {

    private final NotificationSource delegate;

    public SessionFacade(NotificationSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public Observable<ScanState> messages() {
        return delegate.messages();
    }

    @Override
    public void markRead() {
        delegate.markRead();
    }
}
