package app.favorite.list;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.favorite.list.SharedFavoriteListActivity;

/**
 * Passes the PilotActivity class, not this activity's own class, and calls inject on the result
 * with this instance.
 */
public final class SharedFavoriteListActivityInjector extends b_2<SharedFavoriteListActivity> {

    public SharedFavoriteListActivityInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(final SharedFavoriteListActivity instance) {
        scope.k(PilotActivity.class).inject(instance);
    }
}
