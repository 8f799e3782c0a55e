package app.account;

import app.model4.ScanState;
import reactive3.Observable;

/**
 * Follows a card activation: its scan states as they come, and a way to start over.
 */
public interface PaymentConfirmationBinding {
    Observable<ScanState> observeState();

    void reset();
}
