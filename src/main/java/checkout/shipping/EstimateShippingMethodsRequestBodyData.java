package checkout.shipping;

import app.address.ShippingAddress;
import java.io.Serializable;

/** Represents the schema for a EstimateShippingMethodsRequestBody request. 
	*/
public interface EstimateShippingMethodsRequestBodyData extends Serializable {

	/** Returns the address.
	*/
	public ShippingAddress getAddress();
}
