package core;

import android.content.SharedPreferences;
import app.core2.DeviceInfo;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of DeviceInfo (sharedPreferences) from the scope.
 */
public final class DeviceInfoInjector extends MembersInjector<DeviceInfo> {

    public DeviceInfoInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(DeviceInfo target) {
        target.sharedPreferences = scope.get(TypeKeys.forClass(SharedPreferences.class), InjectionScopeFactory.create());
    }
}
