package account;

import app.account.CheckoutRules;
import app.account.DeviceInfoProvider;
import app.util.DateWindow;
import app.util.ReleaseRules;
import payment.PaymentSettingKind;
import payment.PaymentSettings;
import reactive3.Observable;

/**
 * Whether the app may be used now, read from the mobile config on each of its emissions: the
 * MAINTENANCE setting, and the minimum version below which the app counts as outdated. A config
 * setting applies only while enabled, inside its date window and aimed at this platform and
 * version.
 */
public class AvailabilityState {
    private final PaymentSettings settings;
    private final CheckoutRules clock;
    private final DeviceInfoProvider deviceInfo;

    public AvailabilityState(PaymentSettings settings, CheckoutRules clock, DeviceInfoProvider deviceInfo) {
        this.settings = settings;
        this.clock = clock;
        this.deviceInfo = deviceInfo;
    }

    public boolean isActive(OrderDetails setting) {
        return setting.isGiftWrapped()
                && new DateWindow(clock, setting).isWithinWindow()
                && ReleaseRules.matchesPlatform(setting, deviceInfo)
                && ReleaseRules.matchesVersion(setting, deviceInfo);
    }

    public boolean isInMaintenance() {
        OrderDetails maintenance = settings.getSetting(PaymentSettingKind.MAINTENANCE);
        return maintenance != null && isActive(maintenance);
    }

    /** True while the app is in maintenance. */
    public Observable<Boolean> getAvailabilitySubject() {
        return settings.observeConfig().map(config -> isInMaintenance());
    }

    /** True while this version is below the config's minimum. */
    public Observable<Boolean> getUnavailabilitySubject() {
        return settings.observeConfig().map(config ->
                !ReleaseRules.meetsMinVersion(config, deviceInfo.getPlatform(), deviceInfo.getVersionName2()));
    }
}
