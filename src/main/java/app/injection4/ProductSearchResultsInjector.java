/*
 * Fills a ProductSearchResultsActivity's injected members by handing it to the members injector
 * the scope holds for BaseActivity, adding no injections of its own.
 */
package app.injection4;

import com.dralanor.itch.core.MembersInjector;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.search.searchresults.ProductSearchResultsActivity;

public final class ProductSearchResultsInjector extends MembersInjector<ProductSearchResultsActivity> {
    public ProductSearchResultsInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ProductSearchResultsActivity target) {
        scope.getMembersInjector(BaseActivity.class).inject(target);
    }
}
