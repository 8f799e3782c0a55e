/*
 * Injects the product image activity only through the BaseActivity members injector, so it
 * receives the dependencies that injector sets on a base activity and nothing more.
 */
package app.injection.productdetails;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.productdetails.ProductImageActivity;

public final class ProductImageActivityInjector extends MembersInjector<ProductImageActivity> {
  public ProductImageActivityInjector(final Scope scope) {
    super(scope);
  }

  @Override
  public void inject(final ProductImageActivity to) {
    super.scope.getMembersInjector(BaseActivity.class).inject(to);
  }
}
