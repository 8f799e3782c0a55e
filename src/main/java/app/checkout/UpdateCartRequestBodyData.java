/*
 * Read-only view of an update-cart request carrying one cart item.
 */
package app.checkout;

public interface UpdateCartRequestBodyData {
    UpdateCartOrderItemData getCartItem();
}
