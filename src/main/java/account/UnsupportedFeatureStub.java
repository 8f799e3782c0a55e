/*
 * forceTopPicksStream returns a stream created with the value false. The other four members throw
 * the exception built by unsupported, whose message includes the current TagHolder tag.
 */
package account;

import app.account.KioskConfig;
import kiosk.KioskScoped;
import kiosk.TagHolder;
import reactive3.Observable;
import reactive3.Observables;

/**
 * {@link FeatureSwitch} stub that always reports the feature as disabled; its other members are not supported.
 */
@KioskScoped
public class UnsupportedFeatureStub implements KioskConfig {

    /**
     * Builds a new exception on each call, so the message reflects the tag at the time of the
     * call.
     */
    private UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Not to be used on " + TagHolder.currentTag + " builds");
    }

    @Override
    public Observable<Boolean> forceTopPicksStream() {
        return Observables.createWithValue(false);
    }

    @Override
    public Observable<Integer> logoutDelayStream() {
        throw unsupported();
    }

    @Override
    public Observable<String> kioskIdStream() {
        throw unsupported();
    }

    @Override
    public Observable<String> storeIdStream() {
        throw unsupported();
    }

    @Override
    public void setStoreId(String storeId) {
        throw unsupported();
    }

}
