package searchresults;

import app.fragment.PilotActivity;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.search.searchresults.InspireProductListActivity;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of InspireProductListActivity (no fields of its own) from the scope, then hands it to the injector of PilotActivity.
 */
public final class InspireProductListActivityInjector extends MembersInjector<InspireProductListActivity> {

    public InspireProductListActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(InspireProductListActivity target) {
        scope.getMembersInjector(PilotActivity.class).inject(target);
    }
}
