/*
 * Fills an InspireProductListActivity's injected members by handing it to the members injector the
 * scope holds for PilotActivity, adding no injections of its own.
 */
package app.injection4;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.MembersInjector;
import com.norvabex.android.search.searchresults.InspireProductListActivity;

public final class InspireProductListInjector extends MembersInjector<InspireProductListActivity> {
    public InspireProductListInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(InspireProductListActivity target) {
        scope.getMembersInjector(PilotActivity.class).inject(target);
    }
}
