/*
 * Supplies the AuthStateStore: when the template resolver's "kiosk_is_mock" value is Boolean true
 * it returns a SettingsProvider, otherwise a BorneDataSourceImpl for the kiosk local API address.
 */
package kiosk;

import app.magento.rest.AuthStateStore;
import app.magento.rest.BorneDataSourceImpl;
import app.settings.SettingsProvider;
import app.di4.AppScope;

import com.dralanor.itch.core.Provider;
import com.dralanor.itch.core.Scope;

public class KioskApiFactory implements Provider<AuthStateStore> {

    @Override
    public AuthStateStore get() {
        Scope appScope = AppScope.get2();
        Boolean isMock = (Boolean) appScope.getTemplateResolver().lookup("kiosk_is_mock");
        // A missing value counts as false; a non-Boolean value makes the cast above throw.
        if (isMock != null && isMock) {
            return new SettingsProvider();
        }
        return new BorneDataSourceImpl(appScope, "{kioskLocalApiUrl}");
    }
}
