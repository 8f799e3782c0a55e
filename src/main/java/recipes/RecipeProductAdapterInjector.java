package recipes;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.recipe.RecipeProductAdapter;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of RecipeProductAdapter (no fields of its own) from the scope.
 */
public final class RecipeProductAdapterInjector extends MembersInjector<RecipeProductAdapter> {

    public RecipeProductAdapterInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(RecipeProductAdapter target) {

    }
}
