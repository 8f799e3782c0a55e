package app.ixnelix.injection;

import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.ixnelix.IxneLixActivity;

/**
 * Field injection for the class {@link com.norvabex.android.ixnelix.IxneLixActivity}.
 */
public final class IxneLixActivityInjector extends com.dralanor.itch.core.MembersInjector<IxneLixActivity> {
    public IxneLixActivityInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    /**
     * IxneLixActivity has no fields of its own; only the step keyed on BaseActivity.class
     * runs.
     */
    @Override
    public void inject(IxneLixActivity instance) {
        this.scope.getMembersInjector(BaseActivity.class).inject(instance);
    }
}
