/*
 * Injects LocationProvider's two dependencies from the scope given at construction. prefs gets the
 * KeyValueStorage binding and locationSource gets the PrivacyPermissionStore binding. Each is
 * requested by a class-based type key, with InjectionScopeFactory's default scope as the second
 * argument.
 */
package app.core2;

import injection.InjectionScopeFactory;
import app.privacy.PrivacyPermissionStore;
import storage.KeyValueStorage;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.Scope;
import com.dralanor.itch.core.MembersInjector;

public final class LocationProviderInjector extends MembersInjector<LocationProvider>
{
    public LocationProviderInjector(Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(LocationProvider instance) {
        instance.prefs = scope.get(
            TypeKeys.forClass(KeyValueStorage.class),
            InjectionScopeFactory.defaultScope());
        instance.locationSource = scope.get(
            TypeKeys.forClass(PrivacyPermissionStore.class),
            InjectionScopeFactory.defaultScope());
    }
}
