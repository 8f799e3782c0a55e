package app.account.injection;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.account.BillingAddressActivity;
import com.norvabex.android.account.ProfileActivity;

/**
 * Field injection for the class {@link com.norvabex.android.account.BillingAddressActivity}.
 */
public final class BillingAddressActivityInjector extends b_2<BillingAddressActivity> {
    public BillingAddressActivityInjector(f_2 scope) {
        super(scope);
    }

    /**
     * BillingAddressActivity has no fields of its own; only the step keyed on
     * ProfileActivity.class runs.
     */
    @Override
    public void inject(BillingAddressActivity instance) {
        this.scope.k(ProfileActivity.class).inject(instance);
    }
}
