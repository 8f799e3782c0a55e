package recipes;

import app.data.api.ProductRepository;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.recipe.RecipeDetailView;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of RecipeDetailView (viewModelComponentFactory) from the scope.
 */
public final class RecipeDetailViewInjector extends MembersInjector<RecipeDetailView> {

    public RecipeDetailViewInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(RecipeDetailView target) {
        target.viewModelComponentFactory = scope.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.create());
    }
}
