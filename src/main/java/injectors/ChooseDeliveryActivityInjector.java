/*
 * Injects a ChooseDeliveryActivity only by passing it to the CheckoutBaseActivity members
 * injector, which fills the inherited fields; it sets no fields of its own.
 */
package injectors;

import com.dralanor.itch.core.MembersInjector;
import com.norvabex.android.checkout.CheckoutBaseActivity;
import com.norvabex.android.checkout.ChooseDeliveryActivity;

public final class ChooseDeliveryActivityInjector extends MembersInjector<ChooseDeliveryActivity> {
    public ChooseDeliveryActivityInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ChooseDeliveryActivity field) {
        scope.getMembersInjector(CheckoutBaseActivity.class).inject(field);
    }
}
