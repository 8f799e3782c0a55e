/*
 * Mutable holder for a delivery time and a nullable delay flag, used as the concrete
 * DeliveryDetail both when parsing and when copying. Equality and hashing cover both fields, with
 * null matching only null, and build returns this same instance.
 */
package app.checkout.model;

public class DeliveryDetailModel implements ShippingMethodBase.DeliveryDetail {
    /**
     * Boxed, so an unset flag stays null and can be told apart from false.
     */
    Boolean isDeliveryDelayEnabled;
    String deliveryTime;

    /**
     * head must be non-null; both values are read through the interface getters, so any
     * DeliveryDetail implementation can be the source.
     */
    public DeliveryDetailModel(ShippingMethodBase.DeliveryDetail head) {
        this();
        this.copyFrom(head);
    }

    public DeliveryDetailModel() {
        // Do nothing.
    }

    /**
     * Returns this, not a copy, so later setter calls still change the built object.
     */
    public DeliveryDetailModel build() {
        return this;
    }

    public void copyFrom(final ShippingMethodBase.DeliveryDetail deliveryDetail) {
        this.deliveryTime = deliveryDetail.getDeliveryTime();
        this.isDeliveryDelayEnabled = deliveryDetail.getDeliveryDelayEnabled();
    }

    public void setDeliveryTime(final String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Only the exact same class compares equal, so another DeliveryDetail implementation with
        // the same values never equals this one.
        if (o != null && this.getClass() == o.getClass()) {
            final ShippingMethodBase.DeliveryDetail that = (ShippingMethodBase.DeliveryDetail) o;
            if (this.getDeliveryTime() != null) {
                if (!this.getDeliveryTime().equals(that.getDeliveryTime())) {
                    return false;
                }
            } else if (that.getDeliveryTime() != null) {
                return false;
            }
            if (this.getDeliveryDelayEnabled() != null) {
                if (!this.getDeliveryDelayEnabled().equals(that.getDeliveryDelayEnabled())) {
                    return false;
                }
            } else if (that.getDeliveryDelayEnabled() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void setDeliveryDelayEnabled(final Boolean isDeliveryDelayEnabled) {
        this.isDeliveryDelayEnabled = isDeliveryDelayEnabled;
    }

    @Override
    public int hashCode() {
        // Mixes the two fields in the order equals checks them: with deliveryTime null and the
        // flag TRUE, the result is 31 * 0 + 1231 = 1231.
        final int result = (this.getDeliveryTime() != null) ? this.getDeliveryTime().hashCode() : 0;
        return 31 * result + ((this.getDeliveryDelayEnabled() != null) ? this.getDeliveryDelayEnabled().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DeliveryDetail{deliveryTime=" + this.deliveryTime + ", isDeliveryDelayEnabled=" + this.isDeliveryDelayEnabled + "}";
    }

    @Override
    public String getDeliveryTime() {
        return this.deliveryTime;
    }

    @Override
    public Boolean getDeliveryDelayEnabled() {
        return this.isDeliveryDelayEnabled;
    }
}
