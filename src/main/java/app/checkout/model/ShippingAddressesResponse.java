/*
 * Holds the list of shipping addresses for a response. The copy constructor and copyFrom build a
 * new list whose non-null entries are rebuilt as ShippingAddressData, while setAddresses stores
 * the caller's list as given. Equality and hashing delegate to the list.
 */
package app.checkout.model;

import java.util.ArrayList;
import java.util.List;

import app.address.ShippingAddress;
import app.address.ShippingAddressData;

public class ShippingAddressesResponse implements ShippingAddressesResponseData {
    /**
     * May be null, and equals treats null and an empty list as different.
     */
    List<ShippingAddress> addresses;

    public ShippingAddressesResponse(ShippingAddressesResponseData head) {
        this();
        this.copyFrom(head);
    }

    public ShippingAddressesResponse() {
        // Do nothing.
    }

    /**
     * Keeps order and null entries, so [a, null, b] becomes [copy of a, null, copy of b]; a null
     * list stays null rather than becoming empty.
     */
    private List<ShippingAddress> copyList(final List<ShippingAddress> list) {
        if (list == null) {
            return null;
        }
        final List<ShippingAddress> resultList = new ArrayList<ShippingAddress>();
        for (final ShippingAddress item : list) {
            resultList.add((item == null) ? null : new ShippingAddressData(item));
        }
        return resultList;
    }

    @Override
    public List<ShippingAddress> getAddresses() {
        // Returns the stored list itself, so callers can change this object's contents through it.
        return this.addresses;
    }

    public ShippingAddressesResponse build() {
        return this;
    }

    public void copyFrom(final ShippingAddressesResponseData shippingAddressesResponseData) {
        this.addresses = this.copyList(shippingAddressesResponseData.getAddresses());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Needs an exact class match; list equality then rests on the elements' equals, in order.
        if (o != null && this.getClass() == o.getClass()) {
            final ShippingAddressesResponseData that = (ShippingAddressesResponseData) o;
            if (this.getAddresses() != null) {
                if (!this.getAddresses().equals(that.getAddresses())) {
                    return false;
                }
            } else if (that.getAddresses() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void setAddresses(final List<ShippingAddress> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0, otherwise to List.hashCode over the elements in order.
        return this.getAddresses() != null ? this.getAddresses().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ShippingAddressesResponse{addresses=" + this.addresses + "}";
    }
}
