/*
 * Serializable read view of a cart line: an int quantity and a sku string.
 */
package app.checkout;

import java.io.Serializable;

public interface AddToCartOrderItem extends Serializable {
	public abstract int getQuantity();

	public abstract String getSku();


}
