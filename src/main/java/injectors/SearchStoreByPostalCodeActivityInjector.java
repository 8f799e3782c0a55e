package injectors;

import com.dralanor.itch.core.MemberInjector;
import com.norvabex.android.checkout.CheckoutBaseActivity;
import com.norvabex.android.checkout.SearchStoreByPostalCodeActivity;

public final class SearchStoreByPostalCodeActivityInjector extends MemberInjector<SearchStoreByPostalCodeActivity> {
    public SearchStoreByPostalCodeActivityInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    /**
     * Adds no members of its own. It runs the CheckoutBaseActivity injector so the inherited
     * fields are filled.
     */
    @Override
    public void inject(SearchStoreByPostalCodeActivity field) {
        scope.getMemberInjector(CheckoutBaseActivity.class).inject(field);
    }
}
