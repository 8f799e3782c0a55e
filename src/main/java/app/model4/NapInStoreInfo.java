/*
 * Serializable in-store stock entry: an id, a StockState, the store and a readiness flag.
 */
package app.model4;

import java.io.Serializable;

public interface NapInStoreInfo extends Serializable {
    String getId();

    StockState state();

    StoreViewData getStore();

    boolean isReady();
}
