package app.shippingaddress.di;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.shippingaddress.EditShippingAddressActivity;

/**
 * Injects an EditShippingAddressActivity. It sets no fields of its own.
 */
public final class EditShippingAddressActivityInjector extends b_2<EditShippingAddressActivity> {

    public EditShippingAddressActivityInjector(f_2 app2) {
        super(app2);
    }

    @Override
    public final void inject(EditShippingAddressActivity editShippingAddressActivity) {
        // Injection is handed on under the BaseActivity key.
        this.scope.k(BaseActivity.class).inject(editShippingAddressActivity);
    }
}
