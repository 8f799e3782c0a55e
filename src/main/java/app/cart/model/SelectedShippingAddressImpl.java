/*
 * Mutable SelectedShippingAddress with null-safe value equality over address and method. copyFrom
 * places the source address in a new ShippingAddressData, while setAddress keeps whatever
 * reference it is given.
 */
package app.cart.model;

import app.address.ShippingAddress;
import app.address.ShippingAddressData;

public class SelectedShippingAddressImpl implements SelectedShippingAddress {
    ShippingAddress address;
    String method;

    public SelectedShippingAddressImpl() {
    }

    /**
     * instance must not be null; a null address in it stays null.
     */
    public SelectedShippingAddressImpl(SelectedShippingAddress instance) {
        this();
        copyFrom(instance);
    }

    public SelectedShippingAddressImpl build() {
        return this;
    }

    public void copyFrom(SelectedShippingAddress instance) {
        this.address = instance.getAddress() == null ? null : new ShippingAddressData(instance.getAddress());
        this.method = instance.getMethod();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelectedShippingAddress that = (SelectedShippingAddress) o;

        // Address equality delegates to the stored ShippingAddress's own equals, so it depends on
        // that class.
        if (getAddress() != null ? !getAddress().equals(that.getAddress()) : that.getAddress() != null) return false;
        return getMethod() != null ? getMethod().equals(that.getMethod()) : that.getMethod() == null;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals: the address hash, then 31 times it plus the method
        // hash, with null counting as 0.
        int result = getAddress() != null ? getAddress().hashCode() : 0;
        result = 31 * result + (getMethod() != null ? getMethod().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SelectedShippingAddress{address=" + address + ", method=" + method + "}";
    }

    @Override
    public ShippingAddress getAddress() {
        return address;
    }

    /**
     * Stores the reference as given, with no copy, unlike copyFrom.
     */
    public void setAddress(ShippingAddress address) {
        this.address = address;
    }

    @Override
    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
