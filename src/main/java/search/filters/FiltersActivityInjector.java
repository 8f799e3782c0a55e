package search.filters;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.search.filters.FiltersActivity;

public final class FiltersActivityInjector
        extends b_2<FiltersActivity> {

    public FiltersActivityInjector(f_2 injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(FiltersActivity obj) {
        scope.k(PilotActivity.class).inject(obj);
    }
}
