package app.account;

import reactive3.Observable;

/** The kiosk's settings as streams: store, kiosk id, logout delay and top-picks switch. */
public interface KioskConfig {
    Observable<Boolean> forceTopPicksStream();

    Observable<Integer> logoutDelayStream();

    Observable<String> kioskIdStream();

    Observable<String> storeIdStream();

    /** Stores the kiosk's store id; storeIdStream then emits it. */
    void setStoreId(String storeId);
}
