package app.core2;

import app.injection.InjectionScopeFactory;
import app.storage.KeyValueStorage;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.InjectionScope;
import com.dralanor.itch.core.Injector;

/**
 * Fills keyValueStorage on PermissionManager from the default scope.
 */
public final class AnalyticsInjector extends Injector<PermissionManager>
{
    public AnalyticsInjector(InjectionScope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(PermissionManager instance) {
        instance.keyValueStorage = scope.get(
            TypeKeys.forClass(KeyValueStorage.class),
            InjectionScopeFactory.defaultScope());
    }
}
