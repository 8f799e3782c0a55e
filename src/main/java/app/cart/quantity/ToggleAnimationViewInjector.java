package app.cart.quantity;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

/**
 * Adds nothing of its own; injection goes through the AddToCartQuantityController-keyed step.
 */
public final class ToggleAnimationViewInjector extends b_2<ToggleAnimationView> {
  public ToggleAnimationViewInjector(f_2 scope) { super(scope); }

  @Override public void inject(ToggleAnimationView instance) {
    scope.k(AddToCartQuantityController.class).inject(instance);
  }
}
