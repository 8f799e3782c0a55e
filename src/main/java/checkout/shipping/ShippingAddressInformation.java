/*
 * Holds a shipping address, a carrier code, a method code and extension attributes as one mutable
 * value. The copy constructor goes through copyFrom, which puts the address and the extension
 * attributes into new objects and shares the two strings. Setters store whatever reference they
 * receive. build returns the same instance, so the nested builder and direct setter calls both
 * change one object. equals and hashCode both use all four fields.
 */
package checkout.shipping;

import app.address.ShippingAddress;
import app.address.ShippingAddressData;

public class ShippingAddressInformation implements ShippingAddressInformationData {

    ShippingAddress shippingAddress;
    String shippingCarrierCode;
    String shippingMethodCode;
    /**
     * Typed as the interface, so setExtensionAttributes can store any implementation, while
     * copyFrom always stores an AddressInformationExtensionAttributes.
     */
    AddressInformationExtensionAttributesData extensionAttributes;

    /** Constructs a new {@code ShippingAddressInformation}.
    */
    public ShippingAddressInformation() { }
    /** Constructs a new {@code ShippingAddressInformation}.
    @param data the data to initialize from.
    */
    public ShippingAddressInformation(ShippingAddressInformationData data) {
        this();
        // copyFrom reads from data right away, so passing null throws a NullPointerException.
        copyFrom(data);
    }
    /** Builds the object. Does not perform validation.
    @return The built object.
    */
    public ShippingAddressInformation build() {
        // Returns this rather than a copy, so setters called later also change any result of an
        // earlier build.
        return this;
    }
    /** Copies the properties from the specified data object.
    @param data The data to copy from.
    */
    public void copyFrom(ShippingAddressInformationData data) {
        // A null address stays null; otherwise the ShippingAddressData constructor builds a
        // separate instance from the source address.
        this.shippingAddress = data.getShippingAddress() == null ? null : new ShippingAddressData(data.getShippingAddress());
        // Strings cannot change, so sharing the references is enough here.
        this.shippingCarrierCode = data.getShippingCarrierCode();
        this.shippingMethodCode = data.getShippingMethodCode();
        // Same null guard as the address: the copy is built from the source's selected delivery
        // date.
        this.extensionAttributes = data.getExtensionAttributes() != null ? new AddressInformationExtensionAttributes(data.getExtensionAttributes()) : null;
    }

    /** @see ShippingAddressInformationData#getShippingAddress()  */
    @Override
    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }
    /** Sets the shippingAddress.  */
    public void setShippingAddress(ShippingAddress shippingAddress) {
        // Keeps the caller's reference without copying, unlike copyFrom.
        this.shippingAddress = shippingAddress;
    }

    /** @see ShippingAddressInformationData#getShippingMethodCode()  */
    @Override
    public String getShippingMethodCode() {
        return shippingMethodCode;
    }

    /** Sets the shippingMethodCode.  */
    public void setShippingMethodCode(String shippingMethodCode) {
        this.shippingMethodCode = shippingMethodCode;
    }

    /** @see ShippingAddressInformationData#getShippingCarrierCode()  */
    @Override
    public String getShippingCarrierCode() {
        return shippingCarrierCode;
    }

    /** Sets the shippingCarrierCode.  */
    public void setShippingCarrierCode(String shippingCarrierCode) {
        this.shippingCarrierCode = shippingCarrierCode;
    }

    /** @see ShippingAddressInformationData#getExtensionAttributes()  */
    @Override
    public AddressInformationExtensionAttributesData getExtensionAttributes() {
        return extensionAttributes;
    }
    /** Sets the extensionAttributes.  */
    public void setExtensionAttributes(AddressInformationExtensionAttributesData extensionAttributes) {
        // Stores the argument as given; a caller that still holds it can change this object's
        // state.
        this.extensionAttributes = extensionAttributes;
    }

    //---------------------------------------------------------------------------------------------------------------
    // Object members

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing getClass means only another ShippingAddressInformation can be equal, never a
        // subclass or a different ShippingAddressInformationData implementation.
        if (obj == null || getClass() != obj.getClass()) return false;

        ShippingAddressInformationData data = (ShippingAddressInformationData) obj;

        // Each field is compared null-safely: two nulls match, but null against a value, or two
        // unequal values, returns false at once.
        if (getShippingAddress() != null ? !getShippingAddress().equals(data.getShippingAddress()) : data.getShippingAddress() != null) return false;
        if (getShippingCarrierCode() != null ? !getShippingCarrierCode().equals(data.getShippingCarrierCode()) : data.getShippingCarrierCode() != null) return false;
        if (getShippingMethodCode() != null ? !getShippingMethodCode().equals(data.getShippingMethodCode()) : data.getShippingMethodCode() != null) return false;
        if (getExtensionAttributes() != null ? !getExtensionAttributes().equals(data.getExtensionAttributes()) : data.getExtensionAttributes() != null) return false;

        return true;
    }
    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Folds the four fields in a fixed order with factor 31, with null counting as 0; for
        // example, only a carrier code "A" gives 65, then 2015, then 62465.
        int result = getShippingAddress() != null ? getShippingAddress().hashCode() : 0;
        result = 31 * result + (getShippingCarrierCode() != null ? getShippingCarrierCode().hashCode() : 0);
        result = 31 * result + (getShippingMethodCode() != null ? getShippingMethodCode().hashCode() : 0);
        result = 31 * result + (getExtensionAttributes() != null ? getExtensionAttributes().hashCode() : 0);
        return result;
    }
    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Reads the fields directly, so a null field prints as the text null and nested objects
        // print through their own toString.
        return "ShippingAddressInformation{shippingAddress=" + shippingAddress + ", shippingCode=" + shippingCarrierCode + ", shippingMethodCode=" + shippingMethodCode + ", extensionAttributes=" + extensionAttributes + '}';
    }
    /** A builder of {@link ShippingAddressInformation}.
    */
    public static class ShippingAddressInformationBuilder {
        /**
         * One instance that every builder call changes and that build returns, so using the
         * builder after build keeps changing that same object.
         */
        private final ShippingAddressInformation value;
        /** Constructs a new Builder. */
        public ShippingAddressInformationBuilder() {
            value = new ShippingAddressInformation();
        }
        /** Constructs a new Builder.
        @param data the data to build from.
        */
        public ShippingAddressInformationBuilder(ShippingAddressInformationData data) {
            // Starts from a copyFrom copy, so later builder calls leave data untouched; data must
            // not be null.
            this.value =  new ShippingAddressInformation(data);
        }
        /**
        * @see ShippingAddressInformationData#getShippingAddress()
        */
        public ShippingAddressInformationBuilder shippingAddress(ShippingAddress shippingAddress) {
            value.setShippingAddress(shippingAddress);
            return this;
        }
        /**
        * @see ShippingAddressInformationData#getShippingCarrierCode()
        */
        public ShippingAddressInformationBuilder shippingCarrierCode(String shippingCarrierCode) {
            value.setShippingCarrierCode(shippingCarrierCode);
            return this;
        }
        /**
        * @see ShippingAddressInformationData#getShippingMethodCode()
        */
        public ShippingAddressInformationBuilder shippingMethodCode(String shippingMethodCode) {
            value.setShippingMethodCode(shippingMethodCode);
            return this;
        }
        /**
        * @see ShippingAddressInformationData#getExtensionAttributes()
        */
        public ShippingAddressInformationBuilder extensionAttributes(AddressInformationExtensionAttributesData extensionAttributes) {
            value.setExtensionAttributes(extensionAttributes);
            return this;
        }

        /** Builds the value. Does not perform validation.
        @return The built value.
        */
        public ShippingAddressInformation build() {
            return value.build();
        }
    }
}
