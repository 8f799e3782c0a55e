package checkout.shipping;

import app.address.ShippingAddress;
import app.address.ShippingAddressData;

public class ShippingAddressRequestBody implements ShippingAddressRequestBodyData {

	ShippingAddress address;
	
	/** Returns a new builder of {@code ShippingAddressRequestBody}.
		@return The new builder.
		*/
	public static ShippingAddressRequestBodyBuilder builder() {
		return new ShippingAddressRequestBodyBuilder();
	} 
	/** Constructs a new {@code ShippingAddressRequestBody}.
		*/
	public ShippingAddressRequestBody() { }
	/** Constructs a new {@code ShippingAddressRequestBody}.
		@param data the data to initialize from.
		*/
	public ShippingAddressRequestBody(ShippingAddressRequestBodyData data) {
		this();
		copyFrom(data);
	}
	/** Builds the object. Does not perform validation. 
		@return The built object.
		*/
	public ShippingAddressRequestBody build() {
		return this;
	}
	/** Copies the properties from the specified data object. 
		@param data The data to copy from.
		*/
	public void copyFrom(ShippingAddressRequestBodyData data) {
		// data must not be null. A non-null address is wrapped in a new ShippingAddressData, so
		// this object never holds the source's address instance; a null address stays null.
		this.address = data.getAddress() == null ? null : new ShippingAddressData(data.getAddress());
	}
	/** @see ShippingAddressRequestBodyData#getAddress()  */
	@Override
	public ShippingAddress getAddress() {
		return address;
	}
	/** Sets the address.  */
	public void setAddress(ShippingAddress address) {
		// Stores the given reference as is, unlike copyFrom, so the caller and this object share
		// the address instance.
		this.address = address;
	}
	//---------------------------------------------------------------------------------------------------------------
	// Object members
	/** {@inheritDoc} */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// Comparing getClass means only another ShippingAddressRequestBody can be equal, not
		// another implementation of the interface.
		if (obj == null || getClass() != obj.getClass()) return false;

		ShippingAddressRequestBodyData data = (ShippingAddressRequestBodyData) obj;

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
		return "ShippingAddressRequestBody{address=" + address + '}';
	}
	/** A builder of {@link ShippingAddressRequestBody}.
		*/
	public static class ShippingAddressRequestBodyBuilder {
		/**
		 * One instance per builder. Each build call returns that same object, so setting values
		 * after build changes objects already handed out.
		 */
		private final ShippingAddressRequestBody value;
		/** Constructs a new Builder. */
		public ShippingAddressRequestBodyBuilder() {
			value = new ShippingAddressRequestBody();
		} 
		/** Constructs a new Builder.
		 	@param data the data to build from.
		 */
		public ShippingAddressRequestBodyBuilder(ShippingAddressRequestBodyData data) {
			this.value =  new ShippingAddressRequestBody(data); 
		} 
		/** 
		 * @see ShippingAddressRequestBodyData#getAddress()
		 */
		public ShippingAddressRequestBodyBuilder address(ShippingAddress address) {
			value.setAddress(address);
			return this;
		} 
		/** Builds the value. Does not perform validation. 
			@return The built value.
		 */
		public ShippingAddressRequestBody build() {
			return value.build();
		} 
	}
}
