package app.shippingaddress.di;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.shippingaddress.ShippingAndBillingAddressFormActivity;

/**
 * Injects a ShippingAndBillingAddressFormActivity. This class declares no injected fields.
 */
public final class ShippingAndBillingAddressFormActivityInjector extends b_2<ShippingAndBillingAddressFormActivity> {
    public ShippingAndBillingAddressFormActivityInjector(f_2 app2) {
        super(app2);
    }

    @Override
    public final void inject(ShippingAndBillingAddressFormActivity shippingAndBillingAddressFormActivity) {
        // All injection is handed on under the BaseActivity key.
        this.scope.k(BaseActivity.class).inject(shippingAndBillingAddressFormActivity);
    }
}
