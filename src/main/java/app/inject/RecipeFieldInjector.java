package app.inject;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.recipe.RecipeDetailView;

import injection.InjectionScopeFactory;

import app.typekey.TypeKeys;

import viewmodel.ViewModelComponentFactory;

public final class RecipeFieldInjector extends b_2<RecipeDetailView> {
  public RecipeFieldInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(RecipeDetailView view) {
    // Only this field is set; unlike the activity injectors, nothing is passed on to a supertype.
    view.viewModelComponentFactory = scope.j(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.create());
  }
}
