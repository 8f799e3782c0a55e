package app.inject;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.fragment.BaseFragment;

public final class RecipeItemInjector extends b_2<RecipeDetailFragment> {
  public RecipeItemInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(RecipeDetailFragment fragment) {
    // Only BaseFragment injection runs; no fields are set here.
    scope.k(BaseFragment.class).inject(fragment);
  }
}
