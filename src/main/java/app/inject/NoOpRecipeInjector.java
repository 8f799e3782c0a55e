/*
 * A members injector for RecipeProductAdapter whose inject does nothing, so injecting an adapter
 * leaves its fields as they were.
 */
package app.inject;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.recipe.RecipeProductAdapter;

public final class NoOpRecipeInjector extends MembersInjector<RecipeProductAdapter> {
  public NoOpRecipeInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(RecipeProductAdapter recipeProductAdapter) {
  }
}
