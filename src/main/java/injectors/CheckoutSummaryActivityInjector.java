/*
 * Injects a CheckoutSummaryActivity only by passing it to the CheckoutBaseActivity members
 * injector, which fills the inherited fields; it sets no fields of its own.
 */
package injectors;

import com.dralanor.itch.core.MembersInjector;
import com.norvabex.android.checkout.CheckoutBaseActivity;
import com.norvabex.android.checkout.CheckoutSummaryActivity;

public final class CheckoutSummaryActivityInjector extends MembersInjector<CheckoutSummaryActivity> {
    public CheckoutSummaryActivityInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CheckoutSummaryActivity field) {
        scope.getMembersInjector(CheckoutBaseActivity.class).inject(field);
    }
}
