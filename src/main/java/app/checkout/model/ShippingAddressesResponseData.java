/*
 * Serializable, read-only view of a response carrying a list of shipping addresses.
 */
package app.checkout.model;

import java.io.Serializable;
import java.util.List;

import app.address.ShippingAddress;

public interface ShippingAddressesResponseData extends Serializable {
    List<ShippingAddress> getAddresses();
}
