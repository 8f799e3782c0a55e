package checkout.shipping;

import app.address.ShippingAddress;
import app.address.ShippingAddressData;

public class EstimateShippingMethodsRequestBody implements EstimateShippingMethodsRequestBodyData {

	ShippingAddress address;
	
	/** Returns a new builder of {@code EstimateShippingMethodsRequestBody}.
		@return The new builder.
		*/
	public static EstimateShippingMethodsRequestBodyBuilder builder() {
		return new EstimateShippingMethodsRequestBodyBuilder();
	} 
	/** Constructs a new {@code EstimateShippingMethodsRequestBody}.
		*/
	public EstimateShippingMethodsRequestBody() { }
	/** Constructs a new {@code EstimateShippingMethodsRequestBody}.
		@param data the data to initialize from.
		*/
	public EstimateShippingMethodsRequestBody(EstimateShippingMethodsRequestBodyData data) {
		this();
		copyFrom(data);
	}
	/** Builds the object. Does not perform validation. 
		@return The built object.
		*/
	public EstimateShippingMethodsRequestBody build() {
		return this;
	}
	/** Copies the properties from the specified data object. 
		@param data The data to copy from.
		*/
	public void copyFrom(EstimateShippingMethodsRequestBodyData data) {
		// data must not be null. A non-null address is wrapped in a new ShippingAddressData, so
		// this object never holds the source's address instance; a null address stays null.
		this.address = data.getAddress() == null ? null : new ShippingAddressData(data.getAddress());
	}
	/** @see EstimateShippingMethodsRequestBodyData#getAddress()  */
	@Override
	public ShippingAddress getAddress() {
		return address;
	}
	/** Sets the address.  */
	public void setAddress(ShippingAddress address) {
		// Stores the given reference as is, unlike copyFrom, so the caller and this object share
		// the same address instance.
		this.address = address;
	}
	//---------------------------------------------------------------------------------------------------------------
	// Object members
	/** {@inheritDoc} */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// Comparing getClass means only another EstimateShippingMethodsRequestBody can be equal,
		// not another implementation of the interface.
		if (obj == null || getClass() != obj.getClass()) return false;

		EstimateShippingMethodsRequestBodyData data = (EstimateShippingMethodsRequestBodyData) obj;

		if (getAddress() != null ? !getAddress().equals(data.getAddress()) : data.getAddress() != null) return false;

		return true;
	}
	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		return getAddress() != null ? getAddress().hashCode() : 0;
	}
	/** {@inheritDoc} */
	@Override
	public String toString() {
		return "EstimateShippingMethodsRequestBody{address=" + address + '}';
	}
	/** A builder of {@link EstimateShippingMethodsRequestBody}.
		*/
	public static class EstimateShippingMethodsRequestBodyBuilder {
		/**
		 * One instance per builder. Each build call returns that same object, so setting values
		 * after build changes objects already handed out.
		 */
		private final EstimateShippingMethodsRequestBody value;
		/** Constructs a new Builder. */
		public EstimateShippingMethodsRequestBodyBuilder() {
			value = new EstimateShippingMethodsRequestBody();
		} 
		/** Constructs a new Builder.
		 	@param data the data to build from.
		 */
		public EstimateShippingMethodsRequestBodyBuilder(EstimateShippingMethodsRequestBodyData data) {
			// Starts from a copy of the data, so the builder never changes the source object.
			this.value =  new EstimateShippingMethodsRequestBody(data); 
		} 
		/** 
		 * @see EstimateShippingMethodsRequestBodyData#getAddress()
		 */
		public EstimateShippingMethodsRequestBodyBuilder address(ShippingAddress address) {
			value.setAddress(address);
			return this;
		} 
		/** Builds the value. Does not perform validation. 
			@return The built value.
		 */
		public EstimateShippingMethodsRequestBody build() {
			return value.build();
		} 
	}
}
