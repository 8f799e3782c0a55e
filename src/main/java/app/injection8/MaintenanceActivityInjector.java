/*
 * Injects a MaintenanceActivity solely by forwarding it to the scope's BaseActivity members
 * injector. This class adds no fields of its own.
 */
package app.injection8;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.common.activity.MaintenanceActivity;

public final class MaintenanceActivityInjector extends MembersInjector<MaintenanceActivity> {
    public MaintenanceActivityInjector(Scope scope) {
        super(scope);
    }
    
    @Override
    public void inject(MaintenanceActivity activity) {
        scope.getMembersInjector(BaseActivity.class).inject(activity);
    }
}
