package app.core2;

import app.injection.InjectionScopeFactory;
import app.privacy.PrivacyPermissionStore;
import app.storage.KeyValueStorage;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.InjectionScope;
import com.dralanor.itch.core.Injector;

/**
 * Fills the two fields that the LocationProvider constructor reads right after registering.
 */
public final class LocationProviderInjector extends Injector<LocationProvider>
{
    public LocationProviderInjector(InjectionScope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(LocationProvider instance) {
        // Both bindings come from the default scope.
        instance.prefs = scope.get(
            TypeKeys.forClass(KeyValueStorage.class),
            InjectionScopeFactory.defaultScope());
        instance.locationSource = scope.get(
            TypeKeys.forClass(PrivacyPermissionStore.class),
            InjectionScopeFactory.defaultScope());
    }
}
