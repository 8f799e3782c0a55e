package app.core2;

import android.content.SharedPreferences;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.Scope;
import com.dralanor.itch.core.MembersInjector;

/**
 * Fills the prefs field that SecureStorage reads throughout its constructor.
 */
public final class SecureStorageInjector extends MembersInjector<SecureStorage>
{
    public SecureStorageInjector(Scope injectionScope) {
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
