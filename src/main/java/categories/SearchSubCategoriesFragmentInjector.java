package categories;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import search.categories.SearchSubCategoriesFragment;

/**
 * Fills the injected fields of SearchSubCategoriesFragment (no fields of its own) from the scope.
 */
public final class SearchSubCategoriesFragmentInjector extends MembersInjector<SearchSubCategoriesFragment> {

    public SearchSubCategoriesFragmentInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(SearchSubCategoriesFragment target) {

    }
}
