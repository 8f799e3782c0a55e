/*
 * Quantity controller that reports each quantity change to an optional FadeListener and restores
 * its image view to full opacity once hiding finishes.
 */
package app.cart.quantity;

import android.widget.ImageView;

import app.ui.binding2.ViewCartQuantityUpdateBinding;

public class FadeImageView extends AddToCartQuantityController {
  public interface FadeListener {
    public void onFaded(int quantity);
  }

  private final FadeListener listener;
  private final ImageView imageView;

  public FadeImageView(ViewCartQuantityUpdateBinding imageTextView, FadeListener listener, ImageView imageView) {
    super(imageTextView);
    this.listener = listener;
    this.imageView = imageView;
  }

  /**
   * Passes the current quantity to the listener, ignoring isAdding. A null listener makes this a
   * no-op.
   */
  @Override
  protected void onQuantityChanged(boolean isAdding) {
    if (listener != null) {
      listener.onFaded(quantity);
    }
  }

  /**
   * An attached view fades back to alpha 1 over 200 ms. A detached view gets alpha 1 set
   * immediately.
   */
  @Override
  protected void onHideFinished() {
    if (imageView.isAttachedToWindow()) {
      // Reset the alpha to 1
      imageView.animate().alpha(1).setDuration(200L).start();
    } else {
      imageView.setAlpha(1);
    }
  }
}
