/*
 * Injects a ShoppingCartActivity by running the SavedStateActivity members injector on it, so it
 * receives only what SavedStateActivity declares.
 */
package app.cart.quantity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.SavedStateActivity;
import com.norvabex.android.shoppingcart.ShoppingCartActivity;

public final class ShoppingCartActivityInjector extends MembersInjector<ShoppingCartActivity> {
  public ShoppingCartActivityInjector(Scope scope) { super(scope); }

  @Override public void inject(ShoppingCartActivity instance) {
    scope.getMembersInjector(SavedStateActivity.class).inject(instance);
  }
}
