/*
 * Injects a CloseAccountConfirmationActivity the same way as the close-account activity. The
 * instance goes unchanged to the members injector keyed on SavedStateActivity.class, and this
 * class looks up nothing from the scope itself.
 */
package app.account.injection;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.account.CloseAccountConfirmationActivity;
import com.norvabex.android.common.activity.SavedStateActivity;

/**
 * Field injection for the class {@link com.norvabex.android.account.CloseAccountConfirmationActivity}.
 */
public final class CloseAccountConfirmationActivityInjector extends MembersInjector<CloseAccountConfirmationActivity> {
    public CloseAccountConfirmationActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CloseAccountConfirmationActivity instance) {
        this.scope.getMembersInjector(SavedStateActivity.class).inject(instance);
    }
}
