/*
 * Fills a BaseRecipeDetailActivity from the scope. The product repository field and the
 * main-thread scheduler field are each looked up with a fresh injection scope. The BaseActivity
 * members injector then runs on the same activity, so fields declared higher in the hierarchy are
 * set too.
 */
package app.inject;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.recipe.BaseRecipeDetailActivity;

import app.task.MainThreadScheduler;

import injection.InjectionScopeFactory;

import app.typekey.TypeKeys;

import app.data.api.ProductRepository;

public final class BaseRecipeDetailInjector extends MembersInjector<BaseRecipeDetailActivity> {
  public BaseRecipeDetailInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(BaseRecipeDetailActivity activity) {
    activity.liveSearchServiceBridge = scope.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.create());
    activity.uiThreadDispatchQueue = scope.get(TypeKeys.forClass(MainThreadScheduler.class), InjectionScopeFactory.create());
    scope.getMembersInjector(BaseActivity.class).inject(activity);
  }
}
