package app.injection.productdetails;

import app.typekey.TypeKeys;
import app.ui2.CartStore;
import app.ui2.OrderRepository;
import app.data.api.ProductRepository;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.GoogleApiActivity;
import com.norvabex.android.productdetails.BaseProductDetailsActivity;
import app.task.MainThreadScheduler;
import fraud.RiskifiedService;
import injection.InjectionScopeFactory;

public final class BaseProductDetailsActivityInjector extends b_2<BaseProductDetailsActivity> {
  public BaseProductDetailsActivityInjector(final f_2 scope) {
    super(scope);
  }

  /**
   * Fields are keyed by the type shown, not by their names; productController, for example, takes
   * OrderRepository. The GoogleApiActivity step runs only after all of them are set.
   */
  @Override
  public void inject(final BaseProductDetailsActivity to) {
    to.productController = super.scope.j(TypeKeys.forClass(OrderRepository.class), InjectionScopeFactory.defaultScope());
    to.uiThreadDispatchQueue = super.scope.j(TypeKeys.forClass(MainThreadScheduler.class), InjectionScopeFactory.defaultScope());
    to.storeController = super.scope.j(TypeKeys.forClass(CartStore.class), InjectionScopeFactory.defaultScope());
    to.riskifiedService = super.scope.j(TypeKeys.forClass(RiskifiedService.class), InjectionScopeFactory.defaultScope());
    to.liveSearchServiceBridge = super.scope.j(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.defaultScope());
    // This is not type-keyed; it is the resolution of the "{userServiceBaseUrl}" template.
    to.fetchProductBaseUrl = super.scope.l().resolve("{userServiceBaseUrl}");
    super.scope.k(GoogleApiActivity.class).inject(to);
  }
}
