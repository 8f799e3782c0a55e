package checkout.shipping;

import java.io.Serializable;

/** Data represents extra address data (ie - delivery date information). 
*/
public interface AddressInformationExtensionAttributesData extends Serializable {

    /**
     * Returns the selectedDeliveryDate.
     * @return Returns the selectedDeliveryDate.
     */
    public String getSelectedDeliveryDate();
}
