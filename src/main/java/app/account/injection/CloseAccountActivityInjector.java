/*
 * Injects a CloseAccountActivity only through the members injector keyed on
 * SavedStateActivity.class. It sets no field itself, so a new dependency for this activity needs a
 * scope lookup added in inject.
 */
package app.account.injection;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.account.CloseAccountActivity;
import com.norvabex.android.common.activity.SavedStateActivity;

/**
 * Field injection for the class {@link com.norvabex.android.account.CloseAccountActivity}.
 */
public final class CloseAccountActivityInjector extends MembersInjector<CloseAccountActivity> {
    public CloseAccountActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CloseAccountActivity instance) {
        this.scope.getMembersInjector(SavedStateActivity.class).inject(instance);
    }
}
