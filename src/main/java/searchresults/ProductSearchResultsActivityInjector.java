package searchresults;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.search.searchresults.ProductSearchResultsActivity;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of ProductSearchResultsActivity (no fields of its own) from the scope, then hands it to the injector of BaseActivity.
 */
public final class ProductSearchResultsActivityInjector extends MembersInjector<ProductSearchResultsActivity> {

    public ProductSearchResultsActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ProductSearchResultsActivity target) {
        scope.getMembersInjector(BaseActivity.class).inject(target);
    }
}
