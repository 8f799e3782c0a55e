/*
 * Sets the single dependency of a RecipeDetailView, its viewModelComponentFactory, by asking the
 * scope for that type with a newly created injection scope. No supertype injector is chained, so
 * only that field is filled.
 */
package app.inject;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.recipe.RecipeDetailView;

import injection.InjectionScopeFactory;

import app.typekey.TypeKeys;

import viewmodel.ViewModelComponentFactory;

public final class RecipeFieldInjector extends MembersInjector<RecipeDetailView> {
  public RecipeFieldInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(RecipeDetailView view) {
    view.viewModelComponentFactory = scope.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.create());
  }
}
