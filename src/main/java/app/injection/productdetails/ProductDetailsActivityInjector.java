package app.injection.productdetails;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.productdetails.BaseProductDetailsActivity;
import com.norvabex.android.productdetails.ProductDetailsActivity;

public final class ProductDetailsActivityInjector extends b_2<ProductDetailsActivity> {
  public ProductDetailsActivityInjector(final f_2 scope) {
    super(scope);
  }

  /**
   * Sets no fields of its own; everything comes from the BaseProductDetailsActivity step on the
   * same instance.
   */
  @Override
  public void inject(final ProductDetailsActivity to) {
    super.scope.k(BaseProductDetailsActivity.class).inject(to);
  }
}
