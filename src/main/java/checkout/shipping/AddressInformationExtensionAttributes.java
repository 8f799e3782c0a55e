package checkout.shipping;

/** Data represents extra address data (ie - delivery date information). 
 * @see AddressInformationExtensionAttributesData
*/
public class AddressInformationExtensionAttributes implements AddressInformationExtensionAttributesData {

    /**
     * Kept as a plain String; no date parsing or format check happens in this class.
     */
    String selectedDeliveryDate;

    /**
     * Returns a new builder of {@code AddressInformationExtensionAttributes}.
     * @return The new builder.
     */
    public static AddressInformationExtensionAttributesBuilder builder() {
        return new AddressInformationExtensionAttributesBuilder();
    }

    /**
     * Constructs a new {@code AddressInformationExtensionAttributes}.
     */
    public AddressInformationExtensionAttributes() { }

    /**
     * Constructs a new {@code AddressInformationExtensionAttributes}.
     * @param data the data to initialize from.
     */
    public AddressInformationExtensionAttributes(AddressInformationExtensionAttributesData data) {
        this();
        // data must not be null, since copyFrom reads its getter right away.
        copyFrom(data);
    }

    /**
     * Builds the object. Does not perform validation.
     * @return The built object.
     */
    public AddressInformationExtensionAttributes build() {
        // Returns this same instance, so later setter calls still change the built object.
        return this;
    }

    /**
     * Copies the properties from the specified data object.
     * @param data The data to copy from.
     */
    public void copyFrom(AddressInformationExtensionAttributesData data) {
        this.selectedDeliveryDate = data.getSelectedDeliveryDate();
    }

    /**
     * @see AddressInformationExtensionAttributesData#getSelectedDeliveryDate()
     */
    @Override
    public String getSelectedDeliveryDate() {
        return selectedDeliveryDate;
    }

    /**
     * Sets the selectedDeliveryDate.
     */
    public void setSelectedDeliveryDate(String selectedDeliveryDate) {
        this.selectedDeliveryDate = selectedDeliveryDate;
    }

    //---------------------------------------------------------------------------------------------------------------
    // Object members

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing getClass means only another AddressInformationExtensionAttributes can be
        // equal, not another implementation of the interface.
        if (obj == null || getClass() != obj.getClass()) return false;

        AddressInformationExtensionAttributesData data = (AddressInformationExtensionAttributesData) obj;

        if (getSelectedDeliveryDate() != null ? !getSelectedDeliveryDate().equals(data.getSelectedDeliveryDate()) : data.getSelectedDeliveryDate() != null) return false;

        return true;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // A null date hashes to 0, matching equals, which treats two null dates as equal.
        return getSelectedDeliveryDate() != null ? getSelectedDeliveryDate().hashCode() : 0;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return "AddressInformationExtensionAttributes{selectedDeliveryDate=" + selectedDeliveryDate + '}';
    }

    /**
     * A builder of {@link AddressInformationExtensionAttributes}.
     */
    public static class AddressInformationExtensionAttributesBuilder {

        /**
         * The builder holds one instance for its whole life. Every build call returns that same
         * object, so setting values after build changes objects already handed out.
         */
        private final AddressInformationExtensionAttributes value;

        public AddressInformationExtensionAttributesBuilder() {
            value = new AddressInformationExtensionAttributes();
        }

        public AddressInformationExtensionAttributesBuilder(AddressInformationExtensionAttributesData value) {
            // Starts from a copy of the given data, so builder calls never touch the source
            // object.
            this.value = new AddressInformationExtensionAttributes(value);
        }

        public AddressInformationExtensionAttributesBuilder selectedDeliveryDate(String selectedDeliveryDate) {
            value.setSelectedDeliveryDate(selectedDeliveryDate);
            return this;
        }


        public AddressInformationExtensionAttributes build() {
            return value.build();
        }
    }
}
