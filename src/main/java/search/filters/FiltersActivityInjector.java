/*
 * Members injector for FiltersActivity that sets no fields of its own. It fetches the scope's
 * members injector for PilotActivity and passes the activity to it, so injection is exactly what
 * PilotActivity gets.
 */
package search.filters;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.search.filters.FiltersActivity;

public final class FiltersActivityInjector
        extends MembersInjector<FiltersActivity> {

    public FiltersActivityInjector(Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(FiltersActivity obj) {
        scope.getMembersInjector(PilotActivity.class).inject(obj);
    }
}
