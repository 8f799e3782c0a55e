/*
 * Injects a product details activity by delegating entirely to the BaseProductDetailsActivity
 * members injector; this injector sets no fields itself, so every dependency comes from the base
 * class's injection.
 */
package app.injection.productdetails;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.productdetails.BaseProductDetailsActivity;
import com.norvabex.android.productdetails.ProductDetailsActivity;

public final class ProductDetailsActivityInjector extends MembersInjector<ProductDetailsActivity> {
  public ProductDetailsActivityInjector(final Scope scope) {
    super(scope);
  }

  @Override
  public void inject(final ProductDetailsActivity to) {
    super.scope.getMembersInjector(BaseProductDetailsActivity.class).inject(to);
  }
}
