/*
 * Serializable read view of one detail line: position, integer sku, quantity and discounted price.
 */
package app.checkout;

import java.io.Serializable;

public interface PossibleInspirePointsDetail extends Serializable {
	public abstract Integer getPositionOfItemInOrder();

	public abstract Integer getSku();

	public abstract Integer getQuantity();

	public abstract Double getPriceAfterDiscount();



}
