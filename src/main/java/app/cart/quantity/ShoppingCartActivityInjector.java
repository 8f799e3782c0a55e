package app.cart.quantity;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.SavedStateActivity;
import com.norvabex.android.shoppingcart.ShoppingCartActivity;

/**
 * Sets no fields of its own; all injection goes through the SavedStateActivity-keyed step.
 */
public final class ShoppingCartActivityInjector extends b_2<ShoppingCartActivity> {
  public ShoppingCartActivityInjector(f_2 scope) { super(scope); }

  @Override public void inject(ShoppingCartActivity instance) {
    scope.k(SavedStateActivity.class).inject(instance);
  }
}
