package checkoutflow;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.checkout.CheckoutBaseActivity;
import com.norvabex.android.common.activity.BaseActivity;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of CheckoutBaseActivity (no fields of its own) from the scope, then hands it to the injector of BaseActivity.
 */
public final class CheckoutBaseActivityInjector extends MembersInjector<CheckoutBaseActivity> {

    public CheckoutBaseActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CheckoutBaseActivity target) {
        scope.getMembersInjector(BaseActivity.class).inject(target);
    }
}
