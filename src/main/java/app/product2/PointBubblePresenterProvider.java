/*
 * Hands out a new PointBubblePresenter on every get, with no dependencies.
 */
package app.product2;

import app.lazy.ContextualBase;

public final class PointBubblePresenterProvider extends ContextualBase<PointBubblePresenter> {
  @Override
  public PointBubblePresenter get() {
    return new PointBubblePresenter();
  }
}
