package app.data.impl;

import app.account.PaymentConfirmationBinding;
import app.model4.ScanState;
import app.ui2.Notifier;
import reactive3.Observable;

/**
 * Exposes a PaymentConfirmationBinding as Notifier. Both calls go straight to the delegate, and this class
 * holds no state of its own.
 */
public class SessionFacade implements Notifier {

    private final PaymentConfirmationBinding delegate;

    public SessionFacade(PaymentConfirmationBinding delegate) {
        this.delegate = delegate;
    }

    @Override
    public Observable<ScanState> messages() {
        return delegate.observeState();
    }

    @Override
    public void markRead() {
        delegate.reset();
    }
}
