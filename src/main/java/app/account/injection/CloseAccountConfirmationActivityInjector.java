package app.account.injection;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.account.CloseAccountConfirmationActivity;
import com.norvabex.android.common.activity.SavedStateActivity;

/**
 * Field injection for the class {@link com.norvabex.android.account.CloseAccountConfirmationActivity}.
 */
public final class CloseAccountConfirmationActivityInjector extends b_2<CloseAccountConfirmationActivity> {
    public CloseAccountConfirmationActivityInjector(f_2 scope) {
        super(scope);
    }

    /**
     * CloseAccountConfirmationActivity has no fields of its own; only the step keyed on
     * SavedStateActivity.class runs.
     */
    @Override
    public void inject(CloseAccountConfirmationActivity instance) {
        this.scope.k(SavedStateActivity.class).inject(instance);
    }
}
