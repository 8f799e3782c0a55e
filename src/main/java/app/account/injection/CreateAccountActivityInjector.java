package app.account.injection;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.account.BaseAccountActivity;
import com.norvabex.android.account.CreateAccountActivity;

/**
 * Field injection for the class {@link com.norvabex.android.account.CreateAccountActivity}.
 */
public final class CreateAccountActivityInjector extends b_2<CreateAccountActivity> {
    public CreateAccountActivityInjector(f_2 scope) {
        super(scope);
    }

    /**
     * CreateAccountActivity has no fields of its own; only the step keyed on
     * BaseAccountActivity.class runs.
     */
    @Override
    public void inject(CreateAccountActivity instance) {
        this.scope.k(BaseAccountActivity.class).inject(instance);
    }
}
