package app.inject;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.recipe.RecipeProductAdapter;

public final class NoOpRecipeInjector extends b_2<RecipeProductAdapter> {
  public NoOpRecipeInjector(f_2 scope) {
    super(scope);
  }

  /**
   * Empty: a RecipeProductAdapter is left unchanged.
   */
  @Override
  public void inject(RecipeProductAdapter recipeProductAdapter) {
  }
}
