/*
 * Members injector for FilterChoiceListActivity that sets no fields of its own. It fetches the
 * members injector the scope holds for PilotActivity and passes the activity to it, so the
 * activity receives whatever that injector sets.
 */
package search.filters;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.search.filters.FilterChoiceListActivity;

public final class FilterChoiceListActivityInjector
        extends MembersInjector<FilterChoiceListActivity> {

    public FilterChoiceListActivityInjector(Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(FilterChoiceListActivity obj) {
        scope.getMembersInjector(PilotActivity.class).inject(obj);
    }
}
