/*
 * Injects a PaymentConfirmationActivity only by passing it to the CheckoutBaseActivity members
 * injector, which fills the inherited fields; it sets no fields of its own.
 */
package injectors;

import com.dralanor.itch.core.MembersInjector;
import com.norvabex.android.checkout.CheckoutBaseActivity;
import com.norvabex.android.checkout.PaymentConfirmationActivity;

public final class PaymentConfirmationActivityInjector extends MembersInjector<PaymentConfirmationActivity> {
    public PaymentConfirmationActivityInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(PaymentConfirmationActivity field) {
        scope.getMembersInjector(CheckoutBaseActivity.class).inject(field);
    }
}
