package storelocator2;

import app.analytics3.CheckoutTracker;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import injection.InjectionScopeFactory;

public final class ProductSectionInjector extends b_2<PlacesSearchController> {
  public ProductSectionInjector(final f_2 scope) {
    super(scope);
  }

  /**
   * Targets PlacesSearchController: locationTracker takes the ScreenCallbacks key and
   * analyticsService the CheckoutTracker key. No base step follows.
   */
  @Override
  public void inject(final PlacesSearchController to) {
    to.locationTracker = super.scope.j(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.defaultScope());
    to.analyticsService = super.scope.j(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.defaultScope());
  }
}
