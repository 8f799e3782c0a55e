/*
 * Builds a new DeviceAuthProvider on each get call. It pulls the environment config, device info
 * and HMAC signer from the context's default scope. The three are passed by position, so their
 * order must match the constructor.
 */
package app.magento.rest;

import app.core2.DeviceInfo;
import app.bridges.EnvironmentConfig;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import crypto.HmacSigner;
import injection.InjectionScopeFactory;

public final class DeviceAuthProviderFactory extends ContextualBase<DeviceAuthProvider> {
    @Override
    public DeviceAuthProvider get() {
        return new DeviceAuthProvider(
           context.get(TypeKeys.forClass(EnvironmentConfig.class), InjectionScopeFactory.defaultScope()),
           context.get(TypeKeys.forClass(DeviceInfo.class), InjectionScopeFactory.defaultScope()),
           context.get(TypeKeys.forClass(HmacSigner.class), InjectionScopeFactory.defaultScope())
        );
    }
}
