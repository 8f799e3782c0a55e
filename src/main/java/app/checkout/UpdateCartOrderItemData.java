/*
 * Read-only view of a cart line shared by the item class, its converter and the cart request body.
 */
package app.checkout;

import java.io.Serializable;

public interface UpdateCartOrderItemData extends Serializable {
    int getItemId();
    String getSku();
    int getQty();
}
