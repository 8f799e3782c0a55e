package checkout.shipping;

import app.address.ShippingAddress;
import java.io.Serializable;

/** Represents the schema for a ShippingAddressRequestBody request. 
	*/
public interface ShippingAddressRequestBodyData extends Serializable {

	/** Returns the address.
	*/
	public ShippingAddress getAddress();
}
