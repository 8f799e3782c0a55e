/*
 * Mutable DeviceInfo holder with four fields, filled through setters or copied from another
 * DeviceInfo. copyFrom, equals and hashCode go through the interface getters rather than the
 * fields, so how getters pair with fields decides what is copied and compared. build returns the
 * same instance with no checks.
 */
package app.model;

public class PlatformConfig implements DeviceInfo {
    /**
     * Read back by type(); the next three fields are exposed as getToken, getDeviceName and
     * getBuildNumber respectively, not under their own names.
     */
    DeviceInfo.PlatformType type;
    String lastSupportedVersion;
    String lastAvailableVersion;
    Integer highestSystemVersion;

    /**
     * Copy constructor; a null deviceInfo throws NullPointerException inside copyFrom, and the
     * enum and strings are assigned by reference.
     */
    public PlatformConfig(DeviceInfo deviceInfo) {
        this();
        this.copyFrom(deviceInfo);
    }

    public void setLastSupportedVersion(String lastSupportedVersion) {
        this.lastSupportedVersion = lastSupportedVersion;
    }

    @Override
    public String getDeviceName() {
        return this.lastAvailableVersion;
    }

    public void setType(DeviceInfo.PlatformType type) {
        this.type = type;
    }

    public PlatformConfig build() {
        return this;
    }

    /**
     * Overwrites all four fields, reading the source only through its interface getters, so any
     * DeviceInfo implementation can be copied, not only PlatformConfig.
     */
    public void copyFrom(DeviceInfo from) {
        this.type = from.type();
        this.lastSupportedVersion = from.getToken();
        this.lastAvailableVersion = from.getDeviceName();
        this.highestSystemVersion = from.getBuildNumber();
    }

    public void setHighestSystemVersion(Integer highestSystemVersion) {
        this.highestSystemVersion = highestSystemVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            DeviceInfo that = (DeviceInfo)o;
            if(this.type() != null) {
                if(!this.type().equals(that.type())) {
                    return false;
                }
            } else if(that.type() != null) {
                return false;
            }

            if(this.getToken() != null) {
                if(!this.getToken().equals(that.getToken())) {
                    return false;
                }
            } else if(that.getToken() != null) {
                return false;
            }

            if(this.getDeviceName() != null) {
                if(!this.getDeviceName().equals(that.getDeviceName())) {
                    return false;
                }
            } else if(that.getDeviceName() != null) {
                return false;
            }

            if(this.getBuildNumber() != null) {
                if(!this.getBuildNumber().equals(that.getBuildNumber())) {
                    return false;
                }
            } else if(that.getBuildNumber() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public void setLastAvailableVersion(String lastAvailableVersion) {
        this.lastAvailableVersion = lastAvailableVersion;
    }

    @Override
    public int hashCode() {
        // Uses the same four getters as equals, in the same order, each null counting as 0; with
        // every field null the hash is 0.
        int result = this.type() != null?this.type().hashCode():0;
        result = 31 * result + (this.getToken() != null?this.getToken().hashCode():0);
        result = 31 * result + (this.getDeviceName() != null?this.getDeviceName().hashCode():0);
        result = 31 * result + (this.getBuildNumber() != null?this.getBuildNumber().hashCode():0);
        return result;
    }

    @Override
    public Integer getBuildNumber() {
        return this.highestSystemVersion;
    }

    @Override
    public String toString() {
        return "PlatformConfig{type=" + this.type + ", lastSupportedVersion=" + this.lastSupportedVersion + ", lastAvailableVersion=" + this.lastAvailableVersion + ", highestSystemVersionExcludedForKillSwitch=" + this.highestSystemVersion + "}";
    }

    @Override
    public DeviceInfo.PlatformType type() {
        return this.type;
    }

    @Override
    public String getToken() {
        return this.lastSupportedVersion;
    }

    public PlatformConfig() {
    }
}
