/*
 * Injects a RecipeDetailFragment only through the BaseFragment members injector, so only the
 * fields that chain sets are filled.
 */
package app.inject;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.fragment.BaseFragment;

public final class RecipeItemInjector extends MembersInjector<RecipeDetailFragment> {
  public RecipeItemInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(RecipeDetailFragment fragment) {
    scope.getMembersInjector(BaseFragment.class).inject(fragment);
  }
}
