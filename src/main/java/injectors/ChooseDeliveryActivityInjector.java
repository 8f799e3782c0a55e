package injectors;

import com.dralanor.itch.core.MemberInjector;
import com.norvabex.android.checkout.CheckoutBaseActivity;
import com.norvabex.android.checkout.ChooseDeliveryActivity;

public final class ChooseDeliveryActivityInjector extends MemberInjector<ChooseDeliveryActivity> {
    public ChooseDeliveryActivityInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    /**
     * Only inherited fields are filled, through the CheckoutBaseActivity injector.
     */
    @Override
    public void inject(ChooseDeliveryActivity field) {
        scope.getMemberInjector(CheckoutBaseActivity.class).inject(field);
    }
}
