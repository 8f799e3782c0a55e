/*
 * Injects an EditShippingAddressActivity by passing it to the scope's BaseActivity members
 * injector, so it gets only what that injection provides and this class sets no fields itself.
 */
package app.shippingaddress.di;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.shippingaddress.EditShippingAddressActivity;

public final class EditShippingAddressActivityInjector extends MembersInjector<EditShippingAddressActivity> {

    public EditShippingAddressActivityInjector(Scope app2) {
        super(app2);
    }

    @Override
    public final void inject(EditShippingAddressActivity editShippingAddressActivity) {
        this.scope.getMembersInjector(BaseActivity.class).inject(editShippingAddressActivity);
    }
}
