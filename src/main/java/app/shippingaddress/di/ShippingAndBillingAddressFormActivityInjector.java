/*
 * Injects a ShippingAndBillingAddressFormActivity by passing it to the scope's BaseActivity
 * members injector, so the form activity gets only what that injection provides and this class
 * sets no fields itself.
 */
package app.shippingaddress.di;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.shippingaddress.ShippingAndBillingAddressFormActivity;

public final class ShippingAndBillingAddressFormActivityInjector extends MembersInjector<ShippingAndBillingAddressFormActivity> {
    public ShippingAndBillingAddressFormActivityInjector(Scope app2) {
        super(app2);
    }

    @Override
    public final void inject(ShippingAndBillingAddressFormActivity shippingAndBillingAddressFormActivity) {
        this.scope.getMembersInjector(BaseActivity.class).inject(shippingAndBillingAddressFormActivity);
    }
}
