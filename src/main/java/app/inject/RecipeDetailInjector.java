/*
 * Injects a RecipeDetailActivity by handing it entirely to the BaseRecipeDetailActivity members
 * injector. Only the fields that base chain sets are filled, and nothing is added for this class.
 */
package app.inject;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.recipe.BaseRecipeDetailActivity;
import com.norvabex.android.recipe.RecipeDetailActivity;

public final class RecipeDetailInjector extends MembersInjector<RecipeDetailActivity> {
  public RecipeDetailInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(RecipeDetailActivity activity) {
    scope.getMembersInjector(BaseRecipeDetailActivity.class).inject(activity);
  }
}
