package recentlyviewed;

import app.fragment.PilotActivity;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.search.recentlyviewed.RecentlyViewedProductsActivity;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of RecentlyViewedProductsActivity (no fields of its own) from the scope, then hands it to the injector of PilotActivity.
 */
public final class RecentlyViewedProductsActivityInjector extends MembersInjector<RecentlyViewedProductsActivity> {

    public RecentlyViewedProductsActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(RecentlyViewedProductsActivity target) {
        scope.getMembersInjector(PilotActivity.class).inject(target);
    }
}
