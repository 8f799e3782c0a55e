package checkout.shipping;

import java.io.Serializable;

/** Represents the schema for a ShippingInformationRequestBody request. 
	*/
public interface ShippingInformationRequestBodyData extends Serializable {

	/** Returns the addressInformation.
	*/
	public ShippingAddressInformationData getAddressInformation();
}
