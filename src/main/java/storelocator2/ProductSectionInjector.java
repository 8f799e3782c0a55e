/*
 * Gives a PlacesSearchController its two services from the default scope: a ScreenCallbacks in
 * locationTracker and a CheckoutTracker in analyticsService. No superclass injector is called.
 */
package storelocator2;

import app.analytics3.CheckoutTracker;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;

public final class ProductSectionInjector extends MembersInjector<PlacesSearchController> {
  public ProductSectionInjector(final Scope scope) {
    super(scope);
  }

  @Override
  public void inject(final PlacesSearchController to) {
    to.locationTracker = super.scope.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.defaultScope());
    to.analyticsService = super.scope.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.defaultScope());
  }
}
