package app.inject;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.recipe.BaseRecipeDetailActivity;

import app.task.MainThreadScheduler;

import injection.InjectionScopeFactory;

import app.typekey.TypeKeys;

import app.data.api.ProductRepository;

public final class BaseRecipeDetailInjector extends b_2<BaseRecipeDetailActivity> {
  public BaseRecipeDetailInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(BaseRecipeDetailActivity activity) {
    // Each field is keyed by its class, with a separate InjectionScopeFactory scope per lookup.
    activity.liveSearchServiceBridge = scope.j(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.create());
    activity.uiThreadDispatchQueue = scope.j(TypeKeys.forClass(MainThreadScheduler.class), InjectionScopeFactory.create());
    // BaseActivity injection runs after the two fields above are set.
    scope.k(BaseActivity.class).inject(activity);
  }
}
