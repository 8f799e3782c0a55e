/*
 * Calls the checkout page model makes on its view: reset, loading state, messages, titles and cart
 * item updates at a position with a payload object.
 */
package app.cart2;

import checkout.NavigationRequest;
import app.incentive.IncentiveListener;
import java.util.List;
import app.model4.ProductItem;

public interface CheckoutPageView extends IncentiveListener {
  void reset();

  void setLoading(boolean loading);

  void showMessage(NavigationRequest request);

  void updateCartItems(List<ProductItem> items, int position, Object payload);

  void showTitle(String title);

  void showTitleAndMessage(String title, String message);
}
