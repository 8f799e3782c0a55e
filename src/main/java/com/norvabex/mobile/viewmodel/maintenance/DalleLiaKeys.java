package com.norvabex.mobile.viewmodel.maintenance;

import app.scope.ParameterizedKey;
import barcode.BarcodeData;

/**
 * Scope keys of the maintenance screen's view model. dalleLia holds the member card shown above
 * the maintenance message; its hidden flag tells the screen which margins to use.
 */
public final class DalleLiaKeys {
    public static final ParameterizedKey<BarcodeData> dalleLia =
            new ParameterizedKey<BarcodeData>("dalleLia", "getDalleLia", "setDalleLia", BarcodeData.class);

    private DalleLiaKeys() {
    }
}
