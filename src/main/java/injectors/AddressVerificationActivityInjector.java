/*
 * Injects an AddressVerificationActivity only by passing it to the CheckoutBaseActivity members
 * injector, so it receives the inherited checkout fields and nothing specific to itself.
 */
package injectors;

import com.dralanor.itch.core.MembersInjector;
import com.norvabex.android.checkout.AddressVerificationActivity;
import com.norvabex.android.checkout.CheckoutBaseActivity;

public final class AddressVerificationActivityInjector extends MembersInjector<AddressVerificationActivity> {
    public AddressVerificationActivityInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(AddressVerificationActivity field) {
        scope.getMembersInjector(CheckoutBaseActivity.class).inject(field);
    }
}
