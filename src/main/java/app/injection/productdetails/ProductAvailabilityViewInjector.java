package app.injection.productdetails;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.productdetails.ProductAvailabilityView;

public final class ProductAvailabilityViewInjector extends b_2<ProductAvailabilityView> {
  public ProductAvailabilityViewInjector(final f_2 scope) {
    super(scope);
  }

  /**
   * Injects nothing; ProductAvailabilityView gets no fields from this injector.
   */
  @Override
  public void inject(final ProductAvailabilityView to) {
  }
}
