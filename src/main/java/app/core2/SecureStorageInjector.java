package app.core2;

import android.content.SharedPreferences;

import app.injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.InjectionScope;
import com.dralanor.itch.core.Injector;

/**
 * Fills the prefs field that SecureStorage reads throughout its constructor.
 */
public final class SecureStorageInjector extends Injector<SecureStorage>
{
    public SecureStorageInjector(InjectionScope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(SecureStorage instance) {
        // The SharedPreferences binding comes from the default scope.
        instance.prefs = scope.get(
            TypeKeys.forClass(SharedPreferences.class),
            InjectionScopeFactory.defaultScope());
    }
}
