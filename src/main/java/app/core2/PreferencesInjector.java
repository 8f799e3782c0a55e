package app.core2;

import android.content.SharedPreferences;

import app.injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.InjectionScope;
import com.dralanor.itch.core.Injector;

/**
 * Fills the prefs field of DeviceInfo with the default-scope SharedPreferences.
 */
public final class PreferencesInjector extends Injector<DeviceInfo>
{
    public PreferencesInjector(InjectionScope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(DeviceInfo instance) {
        instance.prefs = scope.get(
            TypeKeys.forClass(SharedPreferences.class),
            InjectionScopeFactory.defaultScope());
    }
}
