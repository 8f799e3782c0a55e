package app.injection4;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.b_2;
import com.norvabex.android.search.searchresults.InspireProductListActivity;

/**
 * Injection for this activity goes entirely through the PilotActivity entry of the scope. Nothing
 * specific to it is added here.
 */
public final class InspireProductListInjector extends b_2<InspireProductListActivity> {
    public InspireProductListInjector(com.dralanor.itch.core.f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(InspireProductListActivity target) {
        // The target is passed on under the PilotActivity key.
        scope.k(PilotActivity.class).inject(target);
    }
}
