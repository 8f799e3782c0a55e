package checkout.shipping;

/**
 * This class has no static builder() method; create ShippingInformationRequestBodyBuilder
 * directly.
 */
public class ShippingInformationRequestBody implements ShippingInformationRequestBodyData {

	ShippingAddressInformationData addressInformation;
	
	/** Constructs a new {@code ShippingInformationRequestBody}.
		*/
	public ShippingInformationRequestBody() { }
	/** Constructs a new {@code ShippingInformationRequestBody}.
		@param data the data to initialize from.
		*/
	public ShippingInformationRequestBody(ShippingInformationRequestBodyData data) {
		this();
		copyFrom(data);
	}
	/** Builds the object. Does not perform validation. 
		@return The built object.
		*/
	public ShippingInformationRequestBody build() {
		return this;
	}
	/** Copies the properties from the specified data object. 
		@param data The data to copy from.
		*/
	public void copyFrom(ShippingInformationRequestBodyData data) {
		// data must not be null. A non-null value is copied through the ShippingAddressInformation
		// constructor, which also wraps its address and extension attributes, so no nested object
		// of the source is held here.
		this.addressInformation = data.getAddressInformation() == null ? null : new ShippingAddressInformation(data.getAddressInformation());
	}
	/** @see ShippingInformationRequestBodyData#getAddressInformation()  */
	@Override
	public ShippingAddressInformationData getAddressInformation() {
		return addressInformation;
	}
	/** Sets the addressInformation.  */
	public void setAddressInformation(ShippingAddressInformationData addressInformation) {
		// Stores the given reference as is, with no copy.
		this.addressInformation = addressInformation;
	}
	//---------------------------------------------------------------------------------------------------------------
	// Object members
	/** {@inheritDoc} */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// Comparing getClass means only another ShippingInformationRequestBody can be equal, not
		// another implementation of the interface.
		if (obj == null || getClass() != obj.getClass()) return false;

		ShippingInformationRequestBodyData data = (ShippingInformationRequestBodyData) obj;

		if (getAddressInformation() != null ? !getAddressInformation().equals(data.getAddressInformation()) : data.getAddressInformation() != null) return false;

		return true;
	}
	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		return getAddressInformation() != null ? getAddressInformation().hashCode() : 0;
	}
	/** {@inheritDoc} */
	@Override
	public String toString() {
		return "ShippingInformationRequestBody{addressInformation=" + addressInformation + '}';
	}
	/** A builder of {@link ShippingInformationRequestBody}.
		*/
	public static class ShippingInformationRequestBodyBuilder {
		/**
		 * One instance per builder. Each build call returns that same object, so setting values
		 * after build changes objects already handed out.
		 */
		private final ShippingInformationRequestBody value;
		/** Constructs a new Builder. */
		public ShippingInformationRequestBodyBuilder() {
			value = new ShippingInformationRequestBody();
		} 
		/** Constructs a new Builder.
		 	@param data the data to build from.
		 */
		public ShippingInformationRequestBodyBuilder(ShippingInformationRequestBodyData data) {
			this.value =  new ShippingInformationRequestBody(data); 
		} 
		/** 
		 * @see ShippingInformationRequestBodyData#getAddressInformation()
		 */
		public ShippingInformationRequestBodyBuilder addressInformation(ShippingAddressInformationData addressInformation) {
			value.setAddressInformation(addressInformation);
			return this;
		} 
		/** Builds the value. Does not perform validation. 
			@return The built value.
		 */
		public ShippingInformationRequestBody build() {
			return value.build();
		} 
	}
}
