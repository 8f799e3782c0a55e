/*
 * Quantity controller that forwards each change to an optional ToggleAnimationListener, together
 * with the checked flag passed to onQuantityChanged.
 */
package app.cart.quantity;

import app.ui.binding2.ViewCartQuantityUpdateBinding;

public class ToggleAnimationView extends AddToCartQuantityController {
  private final ToggleAnimationListener listener;

  public interface ToggleAnimationListener {
    public void onToggleChanged(int quantity, boolean isChecked);
    public void onToggleFinished();
  }

  public ToggleAnimationView(ViewCartQuantityUpdateBinding toggleView, ToggleAnimationListener listener) {
    super(toggleView);
    this.listener = listener;
  }

  /**
   * Sends the current quantity and isChecked to the listener. A null listener makes this a no-op.
   */
  @Override
  protected void onQuantityChanged(boolean isChecked) {
    if (listener != null) {
      listener.onToggleChanged(quantity, isChecked);
    }
  }
}
