/*
 * Mutable holder for a single nullable integer id, and the concrete ShippingAddressResponseData
 * the adapter fills when parsing; equality and hashing depend on the id alone.
 */
package app.checkout.model;

public class ShippingAddressResponse implements ShippingAddressResponseData {
    Integer id;

    /**
     * Copies the id from any ShippingAddressResponseData; head must be non-null.
     */
    public ShippingAddressResponse(ShippingAddressResponseData head) {
        this();
        this.copyFrom(head);
    }

    public ShippingAddressResponse() {
        // Do nothing.
    }

    /**
     * Returns this instance, so the result still changes on any later setId call.
     */
    public ShippingAddressResponse build() {
        return this;
    }

    public void copyFrom(final ShippingAddressResponseData shippingAddressResponseData) {
        this.id = shippingAddressResponseData.getId();
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return this.id;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, and two null ids count as equal.
        if (o != null && this.getClass() == o.getClass()) {
            final ShippingAddressResponseData that = (ShippingAddressResponseData) o;
            if (this.getId() != null) {
                if (!this.getId().equals(that.getId())) {
                    return false;
                }
            } else if (that.getId() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0; otherwise Integer's hash is the value itself, so id 42 gives 42.
        return (this.getId() != null) ? this.getId().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ShippingAddressResponse{id=" + this.id + "}";
    }
}
