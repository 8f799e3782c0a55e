/*
 * A duration expiry policy whose duration is the configured cache timeout in milliseconds.
 */
package app.expiry;

import app.bridges.EnvironmentConfig;

public class ConfiguredExpiryPolicy extends DurationExpiryPolicy {

    public ConfiguredExpiryPolicy(EnvironmentConfig environmentConfig) {
        super(environmentConfig.cacheTimeoutMillis());
    }
}
