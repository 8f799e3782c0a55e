package recipes;

import app.data.api.ProductRepository;
import app.task.MainThreadScheduler;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.recipe.BaseRecipeDetailActivity;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of BaseRecipeDetailActivity (uiThreadDispatchQueue, liveSearchServiceBridge) from the scope, then hands it to the injector of BaseActivity.
 */
public final class BaseRecipeDetailActivityInjector extends MembersInjector<BaseRecipeDetailActivity> {

    public BaseRecipeDetailActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(BaseRecipeDetailActivity target) {
        target.uiThreadDispatchQueue = scope.get(TypeKeys.forClass(MainThreadScheduler.class), InjectionScopeFactory.create());
        target.liveSearchServiceBridge = scope.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BaseActivity.class).inject(target);
    }
}
