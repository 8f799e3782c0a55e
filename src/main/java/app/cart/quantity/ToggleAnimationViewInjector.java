/*
 * Injects a ToggleAnimationView by running the AddToCartQuantityController members injector, so it
 * receives the same members as its superclass.
 */
package app.cart.quantity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

public final class ToggleAnimationViewInjector extends MembersInjector<ToggleAnimationView> {
  public ToggleAnimationViewInjector(Scope scope) { super(scope); }

  @Override public void inject(ToggleAnimationView instance) {
    scope.getMembersInjector(AddToCartQuantityController.class).inject(instance);
  }
}
