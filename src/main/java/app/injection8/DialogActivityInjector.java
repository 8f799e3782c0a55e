/*
 * Injects a SavedStateActivity by delegating entirely to the scope's BaseActivity members
 * injector. Like MaintenanceActivityInjector and WebBrowserActivityInjector, it sets nothing
 * itself.
 */
package app.injection8;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.common.activity.SavedStateActivity;

public final class DialogActivityInjector extends MembersInjector<SavedStateActivity> {
    public DialogActivityInjector(Scope scope) {
        super(scope);
    }
    
    @Override
    public void inject(SavedStateActivity activity) {
        scope.getMembersInjector(BaseActivity.class).inject(activity);
    }
}
