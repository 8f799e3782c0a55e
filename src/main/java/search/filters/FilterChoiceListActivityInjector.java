package search.filters;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.search.filters.FilterChoiceListActivity;

public final class FilterChoiceListActivityInjector
        extends b_2<FilterChoiceListActivity> {

    public FilterChoiceListActivityInjector(f_2 injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(FilterChoiceListActivity obj) {
        scope.k(PilotActivity.class).inject(obj);
    }
}
