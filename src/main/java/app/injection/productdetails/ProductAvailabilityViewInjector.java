/*
 * Members injector for the availability view that sets nothing: its inject method is empty, so an
 * instance passes through unchanged.
 */
package app.injection.productdetails;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.productdetails.ProductAvailabilityView;

public final class ProductAvailabilityViewInjector extends MembersInjector<ProductAvailabilityView> {
  public ProductAvailabilityViewInjector(final Scope scope) {
    super(scope);
  }

  @Override
  public void inject(final ProductAvailabilityView to) {
  }
}
