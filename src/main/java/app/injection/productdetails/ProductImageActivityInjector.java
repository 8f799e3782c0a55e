package app.injection.productdetails;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.productdetails.ProductImageActivity;

public final class ProductImageActivityInjector extends b_2<ProductImageActivity> {
  public ProductImageActivityInjector(final f_2 scope) {
    super(scope);
  }

  /**
   * No fields of its own; only the BaseActivity step runs for this activity.
   */
  @Override
  public void inject(final ProductImageActivity to) {
    super.scope.k(BaseActivity.class).inject(to);
  }
}
