package app.injection8;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.common.activity.MaintenanceActivity;

public final class MaintenanceActivityInjector extends b_2<MaintenanceActivity> {
    public MaintenanceActivityInjector(f_2 scope) {
        super(scope);
    }
    
    /**
     * Sets nothing itself; the activity is handed to the BaseActivity.class lookup's inject.
     */
    @Override
    public void inject(MaintenanceActivity activity) {
        scope.k(BaseActivity.class).inject(activity);
    }
}
