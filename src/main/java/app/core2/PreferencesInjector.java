/*
 * Acts as DeviceInfo's member injector. inject asks the scope given at construction for
 * SharedPreferences through a type key built from the class, passes InjectionScopeFactory's
 * default scope, and writes the result directly into the field.
 */
package app.core2;

import android.content.SharedPreferences;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.Scope;
import com.dralanor.itch.core.MembersInjector;

/**
 * Fills the sharedPreferences field of DeviceInfo with the default-scope SharedPreferences.
 */
public final class PreferencesInjector extends MembersInjector<DeviceInfo>
{
    public PreferencesInjector(Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(DeviceInfo instance) {
        instance.sharedPreferences = scope.get(
            TypeKeys.forClass(SharedPreferences.class),
            InjectionScopeFactory.defaultScope());
    }
}
