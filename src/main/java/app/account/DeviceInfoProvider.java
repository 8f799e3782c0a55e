package app.account;

import app.member.Platform;

/**
 * What the app knows of the device it runs on (app.core2.DeviceInfo).
 */
public interface DeviceInfoProvider {
    String getVersionName2();

    Platform getPlatform();

    String getPackageName2();

    String getApplicationId();

    boolean isTablet();

    boolean isEmulator();

    Integer getSdkVersion();

    /** A random id made on first use and kept for the life of the installation. */
    String getDeviceId();
}
