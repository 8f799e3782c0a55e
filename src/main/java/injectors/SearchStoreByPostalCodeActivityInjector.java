/*
 * Injects a SearchStoreByPostalCodeActivity only by passing it to the CheckoutBaseActivity members
 * injector, which fills the inherited fields; it sets no fields of its own.
 */
package injectors;

import com.dralanor.itch.core.MembersInjector;
import com.norvabex.android.checkout.CheckoutBaseActivity;
import com.norvabex.android.checkout.SearchStoreByPostalCodeActivity;

public final class SearchStoreByPostalCodeActivityInjector extends MembersInjector<SearchStoreByPostalCodeActivity> {
    public SearchStoreByPostalCodeActivityInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(SearchStoreByPostalCodeActivity field) {
        scope.getMembersInjector(CheckoutBaseActivity.class).inject(field);
    }
}
