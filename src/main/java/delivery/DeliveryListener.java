/*
 * Receives a NavigationRequest on cart update, shipping selection or delivery change.
 */
package delivery;

import checkout.NavigationRequest;

public interface DeliveryListener {

  void onCartUpdated(NavigationRequest state);

  void onShippingSelected(NavigationRequest state);

  void onDeliveryChanged(NavigationRequest state);

}
