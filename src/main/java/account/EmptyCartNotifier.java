/*
 * Exposes a scan-state stream that nothing in this class ever emits to, and its reset does
 * nothing.
 */
package account;

import app.account.PaymentConfirmationBinding;
import app.model4.ScanState;
import kiosk.KioskScoped;
import reactive3.Observable;
import reactive3.ValueSubject;

@KioskScoped
public class EmptyCartNotifier implements PaymentConfirmationBinding {

    private final ValueSubject<ScanState> cartState = new ValueSubject<>(true);

    @Override
    public Observable<ScanState> observeState() {
        return cartState;
    }

    @Override
    public void reset() {
        // Nothing to do.
    }

}
