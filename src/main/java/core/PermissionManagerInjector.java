package core;

import app.core2.PermissionManager;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;
import storage.KeyValueStorage;

/**
 * Fills the injected fields of PermissionManager (keyValueStorage) from the scope.
 */
public final class PermissionManagerInjector extends MembersInjector<PermissionManager> {

    public PermissionManagerInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(PermissionManager target) {
        target.keyValueStorage = scope.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.create());
    }
}
