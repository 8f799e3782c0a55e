/*
 * Supplies fixed kiosk parameters and a fixed token, each wrapped in a promise that already holds
 * its value.
 */
package app.settings;

import app.kiosk2.KioskParams;
import app.kiosk2.KioskParamsData;

import reactive3.Promise;

import app.magento.rest.AuthStateStore;

public class SettingsProvider implements AuthStateStore {
    @Override
    public Promise<KioskParamsData> getUserStream() {
        KioskParamsData user = KioskParams.builder().withStoreIdentifier("23250").withLogoutDelaySeconds(60).build();
        return Promise.ofValue(user);
    }

    @Override
    public Promise<String> getTokenStream() {
        return Promise.ofValue("BORNE_EXAMPLE");
    }
}
