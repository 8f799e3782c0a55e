package injectors;

import com.dralanor.itch.core.MemberInjector;
import com.norvabex.android.checkout.AddressVerificationActivity;
import com.norvabex.android.checkout.CheckoutBaseActivity;

public final class AddressVerificationActivityInjector extends MemberInjector<AddressVerificationActivity> {
    public AddressVerificationActivityInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    /**
     * Injects nothing of its own. It fills the fields inherited from CheckoutBaseActivity through
     * that class's injector.
     */
    @Override
    public void inject(AddressVerificationActivity field) {
        scope.getMemberInjector(CheckoutBaseActivity.class).inject(field);
    }
}
