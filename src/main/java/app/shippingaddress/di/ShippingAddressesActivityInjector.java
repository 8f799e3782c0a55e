package app.shippingaddress.di;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.shippingaddress.ShippingAddressesActivity;

/**
 * Injects a ShippingAddressesActivity. It sets no fields of its own.
 */
public final class ShippingAddressesActivityInjector extends b_2<ShippingAddressesActivity> {
    public ShippingAddressesActivityInjector(f_2 app2) {
        super(app2);
    }

    @Override
    public final void inject(ShippingAddressesActivity shippingAddressesActivity) {
        // Injection is handed on under the BaseActivity key.
        this.scope.k(BaseActivity.class).inject(shippingAddressesActivity);
    }
}
