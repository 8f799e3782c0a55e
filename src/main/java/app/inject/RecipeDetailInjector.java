package app.inject;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.recipe.BaseRecipeDetailActivity;
import com.norvabex.android.recipe.RecipeDetailActivity;

public final class RecipeDetailInjector extends b_2<RecipeDetailActivity> {
  public RecipeDetailInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(RecipeDetailActivity activity) {
    // No fields of its own; the BaseRecipeDetailActivity injection covers this activity.
    scope.k(BaseRecipeDetailActivity.class).inject(activity);
  }
}
