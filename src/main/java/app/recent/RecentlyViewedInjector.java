/*
 * Members injector for RecentlyViewedProductsActivity that sets nothing itself and hands the
 * instance to the injector registered for PilotActivity, so only the fields handled there get set.
 */
package app.recent;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.search.recentlyviewed.RecentlyViewedProductsActivity;

public final class RecentlyViewedInjector extends MembersInjector<RecentlyViewedProductsActivity> {
    public RecentlyViewedInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(RecentlyViewedProductsActivity instance) {
        // Delegates to the injector registered for the superclass
        scope.getMembersInjector(PilotActivity.class).inject(instance);
    }
}
