package app.favorite.list;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.favorite.list.FavoriteListDetailActivity;

/**
 * Passes the PilotActivity class, not this activity's own class, and calls inject on the result
 * with this instance.
 */
public final class FavoriteListDetailActivityInjector extends b_2<FavoriteListDetailActivity> {

    public FavoriteListDetailActivityInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(final FavoriteListDetailActivity instance) {
        scope.k(PilotActivity.class).inject(instance);
    }
}
