package recipes;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.recipe.BaseRecipeDetailActivity;
import com.norvabex.android.recipe.RecipeDetailActivity;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of RecipeDetailActivity (no fields of its own) from the scope, then hands it to the injector of BaseRecipeDetailActivity.
 */
public final class RecipeDetailActivityInjector extends MembersInjector<RecipeDetailActivity> {

    public RecipeDetailActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(RecipeDetailActivity target) {
        scope.getMembersInjector(BaseRecipeDetailActivity.class).inject(target);
    }
}
