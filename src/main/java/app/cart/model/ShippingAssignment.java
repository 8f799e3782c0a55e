/*
 * Serializable pairing of a list of cart items with their selected shipping.
 */
package app.cart.model;

import java.io.Serializable;
import java.util.List;

public interface ShippingAssignment extends Serializable {
    List<CartItemBase> getCartItems();

    SelectedShippingAddress getShipping();
}
