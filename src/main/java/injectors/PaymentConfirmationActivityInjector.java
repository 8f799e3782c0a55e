package injectors;

import com.dralanor.itch.core.MemberInjector;
import com.norvabex.android.checkout.CheckoutBaseActivity;
import com.norvabex.android.checkout.PaymentConfirmationActivity;

public final class PaymentConfirmationActivityInjector extends MemberInjector<PaymentConfirmationActivity> {
    public PaymentConfirmationActivityInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    /**
     * Nothing of its own to inject. It delegates to the CheckoutBaseActivity injector for
     * inherited fields.
     */
    @Override
    public void inject(PaymentConfirmationActivity field) {
        scope.getMemberInjector(CheckoutBaseActivity.class).inject(field);
    }
}
