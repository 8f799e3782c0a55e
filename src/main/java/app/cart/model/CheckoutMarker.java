package app.cart.model;

import java.io.Serializable;

/**
 * Declares no members; implementers gain only Serializable through it.
 */
public interface CheckoutMarker extends Serializable {
}
