package app.account;

/**
 * The running build as the startup version check reads it: its platform and version name, and
 * its build number.
 */
public interface VersionInfo extends DeviceInfoProvider {
    Integer getBuildNumber();

    String getVersion();
}
