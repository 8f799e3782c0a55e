/*
 * Injects a SharedFavoriteListActivity by passing it to the scope's PilotActivity members
 * injector, so it receives exactly what a PilotActivity receives and nothing more.
 */
package app.favorite.list;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.favorite.list.SharedFavoriteListActivity;

public final class SharedFavoriteListActivityInjector extends MembersInjector<SharedFavoriteListActivity> {

    public SharedFavoriteListActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(final SharedFavoriteListActivity instance) {
        scope.getMembersInjector(PilotActivity.class).inject(instance);
    }
}
