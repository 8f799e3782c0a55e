package injectors;

import com.dralanor.itch.core.MembersInjector;
import com.norvabex.android.checkout.CheckoutBaseActivity;
import com.norvabex.android.checkout.ChooseHomeDeliveryActivity;

public final class ChooseHomeDeliveryActivityInjector extends MembersInjector<ChooseHomeDeliveryActivity> {
    public ChooseHomeDeliveryActivityInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    /**
     * The screen has no injected fields of its own: its inherited ones come through the
     * CheckoutBaseActivity injector, and the scope finds injectors by the runtime class only.
     */
    @Override
    public void inject(ChooseHomeDeliveryActivity field) {
        scope.getMembersInjector(CheckoutBaseActivity.class).inject(field);
    }
}
