package app.account.injection;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.account.CloseAccountActivity;
import com.norvabex.android.common.activity.SavedStateActivity;

/**
 * Field injection for the class {@link com.norvabex.android.account.CloseAccountActivity}.
 */
public final class CloseAccountActivityInjector extends b_2<CloseAccountActivity> {
    public CloseAccountActivityInjector(f_2 scope) {
        super(scope);
    }

    /**
     * CloseAccountActivity has no fields of its own; only the step keyed on
     * SavedStateActivity.class runs.
     */
    @Override
    public void inject(CloseAccountActivity instance) {
        this.scope.k(SavedStateActivity.class).inject(instance);
    }
}
