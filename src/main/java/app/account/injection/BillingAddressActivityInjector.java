/*
 * Injects a BillingAddressActivity by passing it to the members injector keyed on
 * ProfileActivity.class, so it gets the same lookups a ProfileActivity gets. No field of its own
 * is looked up.
 */
package app.account.injection;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.account.BillingAddressActivity;
import com.norvabex.android.account.ProfileActivity;

/**
 * Field injection for the class {@link com.norvabex.android.account.BillingAddressActivity}.
 */
public final class BillingAddressActivityInjector extends MembersInjector<BillingAddressActivity> {
    public BillingAddressActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(BillingAddressActivity instance) {
        this.scope.getMembersInjector(ProfileActivity.class).inject(instance);
    }
}
