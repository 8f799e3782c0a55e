/*
 * Injects a CheckoutBaseActivity only by passing it to the BaseActivity members injector, so its
 * subclasses' injectors reach the base fields through this one.
 */
package injectors;

import com.dralanor.itch.core.MembersInjector;
import com.norvabex.android.checkout.CheckoutBaseActivity;
import com.norvabex.android.common.activity.BaseActivity;

public final class CheckoutActivityInjector extends MembersInjector<CheckoutBaseActivity> {
    public CheckoutActivityInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CheckoutBaseActivity field) {
        scope.getMembersInjector(BaseActivity.class).inject(field);
    }
}
