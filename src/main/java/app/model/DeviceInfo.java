/*
 * Describes a serializable device by name, build number, platform type and token. Each
 * PlatformType constant carries a lowercase key that getKey returns.
 */
package app.model;

import java.io.Serializable;
import keyed.KeyedEnum;

public interface DeviceInfo extends Serializable {

    String getDeviceName();

    Integer getBuildNumber();

    app.model.DeviceInfo.PlatformType type();

    String getToken();

    public enum PlatformType implements KeyedEnum {

        ANDROID("android"),
        IOS("ios")
        ;

        private final String key;

        PlatformType(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }
    }
}
