/*
 * Injects a FadeImageView by running the members injector for AddToCartQuantityController, so it
 * receives the same members as its superclass.
 */
package app.cart.quantity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

public final class FadeImageViewInjector extends MembersInjector<FadeImageView> {
  public FadeImageViewInjector(Scope scope) { super(scope); }

  @Override public void inject(FadeImageView instance) {
    scope.getMembersInjector(AddToCartQuantityController.class).inject(instance);
  }
}
