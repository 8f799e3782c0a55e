/*
 * Fills PermissionManager's keyValueStorage field. inject asks the scope given to the constructor
 * for the KeyValueStorage binding, using a type key built from its class and passing
 * InjectionScopeFactory's default scope.
 */
package app.core2;

import injection.InjectionScopeFactory;
import storage.KeyValueStorage;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.Scope;
import com.dralanor.itch.core.MembersInjector;

public final class AnalyticsInjector extends MembersInjector<PermissionManager>
{
    public AnalyticsInjector(Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(PermissionManager instance) {
        instance.keyValueStorage = scope.get(
            TypeKeys.forClass(KeyValueStorage.class),
            InjectionScopeFactory.defaultScope());
    }
}
