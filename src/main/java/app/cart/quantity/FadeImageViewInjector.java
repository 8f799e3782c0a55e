package app.cart.quantity;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

/**
 * Adds nothing of its own; injection goes through the AddToCartQuantityController-keyed step.
 */
public final class FadeImageViewInjector extends b_2<FadeImageView> {
  public FadeImageViewInjector(f_2 scope) { super(scope); }

  @Override public void inject(FadeImageView instance) {
    scope.k(AddToCartQuantityController.class).inject(instance);
  }
}
