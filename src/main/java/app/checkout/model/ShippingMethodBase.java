/*
 * Abstract shape of one shipping method: codes, titles, integer amounts, availability, prices and
 * a nested delivery detail. Subclasses supply every getter except getDeliveryTime, which reads
 * through the delivery detail.
 */
package app.checkout.model;

import java.io.Serializable;

public abstract class ShippingMethodBase implements Serializable {
    public String getDeliveryTime() {
        // Requires getDeliveryDetail to return non-null.
        return this.getDeliveryDetail().getDeliveryTime();
    }

    public abstract int getAmount();

    public abstract Boolean getAvailable();

    public abstract int getBaseAmount();

    public abstract String getCarrierCode();

    public abstract String getCarrierTitle();

    public abstract DeliveryDetail getDeliveryDetail();

    public abstract String getErrorMessage();

    public abstract String getMethodCode();

    public abstract String getMethodTitle();

    public abstract Double getPrice();

    public abstract Double getPriceInclTax();

    /**
     * Nested contract for delivery timing, implemented by DeliveryDetailModel.
     */
    public interface DeliveryDetail extends Serializable {
        Boolean getDeliveryDelayEnabled();

        String getDeliveryTime();
    }
}
