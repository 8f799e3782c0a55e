package checkout.shipping;

import app.address.ShippingAddress;
import java.io.Serializable;

/** Represents the schema for a ShippingAddressInformation request. 
	*/
public interface ShippingAddressInformationData extends Serializable {

	/** Returns the shippingAddress.
		*/
	public ShippingAddress getShippingAddress();

	/** Returns the shippingCarrierCode.
		*/
	public String getShippingCarrierCode();

	/** Returns the extensionAttributes.
		*/
	public AddressInformationExtensionAttributesData getExtensionAttributes();
	
	/** Returns the shipping method code.
		*/
	public String getShippingMethodCode();
}
