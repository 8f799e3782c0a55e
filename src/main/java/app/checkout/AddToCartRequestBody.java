/*
 * Read contract for an add-to-cart request holding a single cart item.
 */
package app.checkout;

public interface AddToCartRequestBody{
	AddToCartOrderItem getCartItem();


}
