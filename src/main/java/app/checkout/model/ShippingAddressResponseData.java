/*
 * Read-only, serializable view of a shipping address response exposing only its id.
 */
package app.checkout.model;

import java.io.Serializable;

public interface ShippingAddressResponseData extends Serializable {
    Integer getId();
}
