/*
 * Injects a ShippingAddressesActivity by passing it to the scope's BaseActivity members injector,
 * so it gets only what that injection provides and this class sets no fields itself.
 */
package app.shippingaddress.di;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.shippingaddress.ShippingAddressesActivity;

public final class ShippingAddressesActivityInjector extends MembersInjector<ShippingAddressesActivity> {
    public ShippingAddressesActivityInjector(Scope app2) {
        super(app2);
    }

    @Override
    public final void inject(ShippingAddressesActivity shippingAddressesActivity) {
        this.scope.getMembersInjector(BaseActivity.class).inject(shippingAddressesActivity);
    }
}
