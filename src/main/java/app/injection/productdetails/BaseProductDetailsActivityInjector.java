/*
 * Fills a product details activity's fields from the injection scope: five services fetched by
 * class key from the default scope, plus a base URL string resolved from a template. It then hands
 * the same object to the superclass activity's members injector so that inherited fields are
 * filled too.
 */
package app.injection.productdetails;

import app.typekey.TypeKeys;
import app.ui2.CartStore;
import app.ui2.OrderRepository;
import app.data.api.ProductRepository;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.GoogleApiActivity;
import com.norvabex.android.productdetails.BaseProductDetailsActivity;
import app.task.MainThreadScheduler;
import fraud.RiskifiedService;
import injection.InjectionScopeFactory;

public final class BaseProductDetailsActivityInjector extends MembersInjector<BaseProductDetailsActivity> {
  public BaseProductDetailsActivityInjector(final Scope scope) {
    super(scope);
  }

  @Override
  public void inject(final BaseProductDetailsActivity to) {
    to.productController = super.scope.get(TypeKeys.forClass(OrderRepository.class), InjectionScopeFactory.defaultScope());
    to.uiThreadDispatchQueue = super.scope.get(TypeKeys.forClass(MainThreadScheduler.class), InjectionScopeFactory.defaultScope());
    to.storeController = super.scope.get(TypeKeys.forClass(CartStore.class), InjectionScopeFactory.defaultScope());
    to.riskifiedService = super.scope.get(TypeKeys.forClass(RiskifiedService.class), InjectionScopeFactory.defaultScope());
    to.liveSearchServiceBridge = super.scope.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.defaultScope());
    // The braced placeholder is resolved by the scope's template resolver rather than by a service
    // lookup, so the field receives the resolved string.
    to.fetchProductBaseUrl = super.scope.getTemplateResolver().resolve("{userServiceBaseUrl}");
    super.scope.getMembersInjector(GoogleApiActivity.class).inject(to);
  }
}
