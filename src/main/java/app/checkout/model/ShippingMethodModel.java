/*
 * Mutable concrete shipping method with one field per getter of ShippingMethodBase. The copy
 * constructor and copyFrom take every value from another ShippingMethodBase and rebuild the
 * delivery detail as a DeliveryDetailModel, while the setters store values as given. equals and
 * hashCode cover all eleven fields in the same order, and build returns this instance.
 */
package app.checkout.model;

public class ShippingMethodModel extends ShippingMethodBase {
    /**
     * Primitive, so an unset amount reads as 0 and cannot be told apart from a real zero; the
     * boxed fields can be null instead.
     */
    int amount;
    int baseAmount;
    Boolean available;
    /**
     * Typed as the interface, so setDeliveryDetail can store any implementation, while copyFrom
     * stores a DeliveryDetailModel or null.
     */
    DeliveryDetail deliveryDetail;
    String carrierCode;
    String carrierTitle;
    String errorMessage;
    String methodCode;
    String methodTitle;
    Double price;
    Double priceInclTax;

    /**
     * head must be non-null; every field is read through head's getters, so head can be any
     * ShippingMethodBase subclass.
     */
    public ShippingMethodModel(ShippingMethodBase head) {
        this();
        this.copyFrom(head);
    }

    public ShippingMethodModel() {
        // Do nothing.
    }

    @Override
    public int getAmount() {
        return this.amount;
    }

    @Override
    public Boolean getAvailable() {
        return this.available;
    }

    @Override
    public int getBaseAmount() {
        return this.baseAmount;
    }

    @Override
    public String getCarrierCode() {
        return this.carrierCode;
    }

    @Override
    public String getCarrierTitle() {
        return this.carrierTitle;
    }

    @Override
    public DeliveryDetail getDeliveryDetail() {
        return this.deliveryDetail;
    }

    @Override
    public String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public String getMethodCode() {
        return this.methodCode;
    }

    @Override
    public String getMethodTitle() {
        return this.methodTitle;
    }

    @Override
    public Double getPrice() {
        return this.price;
    }

    @Override
    public Double getPriceInclTax() {
        return this.priceInclTax;
    }

    /**
     * Returns this, not a copy, so later setter calls still change the built object.
     */
    public ShippingMethodModel build() {
        return this;
    }

    public void copyFrom(final ShippingMethodBase shippingMethodBase) {
        this.carrierCode = shippingMethodBase.getCarrierCode();
        this.methodCode = shippingMethodBase.getMethodCode();
        this.carrierTitle = shippingMethodBase.getCarrierTitle();
        this.methodTitle = shippingMethodBase.getMethodTitle();
        this.amount = shippingMethodBase.getAmount();
        this.baseAmount = shippingMethodBase.getBaseAmount();
        this.available = shippingMethodBase.getAvailable();
        // Rebuilding the detail keeps this copy apart from the source's detail object; a null
        // detail stays null.
        this.deliveryDetail = ((shippingMethodBase.getDeliveryDetail() == null) ? null : new DeliveryDetailModel(shippingMethodBase.getDeliveryDetail()));
        this.errorMessage = shippingMethodBase.getErrorMessage();
        this.price = shippingMethodBase.getPrice();
        this.priceInclTax = shippingMethodBase.getPriceInclTax();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Only another ShippingMethodModel can be equal, and the fields are then compared in the
        // order hashCode mixes them.
        if (o != null && this.getClass() == o.getClass()) {
            final ShippingMethodBase that = (ShippingMethodBase) o;
            if (this.getCarrierCode() != null) {
                if (!this.getCarrierCode().equals(that.getCarrierCode())) {
                    return false;
                }
            } else if (that.getCarrierCode() != null) {
                return false;
            }
            if (this.getMethodCode() != null) {
                if (!this.getMethodCode().equals(that.getMethodCode())) {
                    return false;
                }
            } else if (that.getMethodCode() != null) {
                return false;
            }
            if (this.getCarrierTitle() != null) {
                if (!this.getCarrierTitle().equals(that.getCarrierTitle())) {
                    return false;
                }
            } else if (that.getCarrierTitle() != null) {
                return false;
            }
            if (this.getMethodTitle() != null) {
                if (!this.getMethodTitle().equals(that.getMethodTitle())) {
                    return false;
                }
            } else if (that.getMethodTitle() != null) {
                return false;
            }
            // The primitive amounts are compared with != and need no null handling.
            if (this.getAmount() != that.getAmount()) {
                return false;
            }
            if (this.getBaseAmount() != that.getBaseAmount()) {
                return false;
            }
            if (this.getAvailable() != null) {
                if (!this.getAvailable().equals(that.getAvailable())) {
                    return false;
                }
            } else if (that.getAvailable() != null) {
                return false;
            }
            // Delegates to the detail's equals, and a DeliveryDetailModel only equals an instance
            // of exactly that class.
            if (this.getDeliveryDetail() != null) {
                if (!this.getDeliveryDetail().equals(that.getDeliveryDetail())) {
                    return false;
                }
            } else if (that.getDeliveryDetail() != null) {
                return false;
            }
            if (this.getErrorMessage() != null) {
                if (!this.getErrorMessage().equals(that.getErrorMessage())) {
                    return false;
                }
            } else if (that.getErrorMessage() != null) {
                return false;
            }
            // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal while NaN equals
            // NaN, which matches Double.hashCode.
            if (this.getPrice() != null) {
                if (!this.getPrice().equals(that.getPrice())) {
                    return false;
                }
            } else if (that.getPrice() != null) {
                return false;
            }
            if (this.getPriceInclTax() != null) {
                if (!this.getPriceInclTax().equals(that.getPriceInclTax())) {
                    return false;
                }
            } else if (that.getPriceInclTax() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the 31 multiplier; null adds 0 and int arithmetic wraps on
        // overflow. With every object field null, amount 5 and baseAmount 0, the steps run 0, 0,
        // 0, 0, 5, 155, 4805, 148955, 4617605, 143145755, and the last step 31 × 143145755 =
        // 4437518405 wraps to 142551109.
        int result = (this.getCarrierCode() != null) ? this.getCarrierCode().hashCode() : 0;
        result = 31 * result + ((this.getMethodCode() != null) ? this.getMethodCode().hashCode() : 0);
        result = 31 * result + ((this.getCarrierTitle() != null) ? this.getCarrierTitle().hashCode() : 0);
        result = 31 * result + ((this.getMethodTitle() != null) ? this.getMethodTitle().hashCode() : 0);
        result = 31 * result + this.getAmount();
        result = 31 * result + this.getBaseAmount();
        result = 31 * result + ((this.getAvailable() != null) ? this.getAvailable().hashCode() : 0);
        result = 31 * result + ((this.getDeliveryDetail() != null) ? this.getDeliveryDetail().hashCode() : 0);
        result = 31 * result + ((this.getErrorMessage() != null) ? this.getErrorMessage().hashCode() : 0);
        result = 31 * result + ((this.getPrice() != null) ? this.getPrice().hashCode() : 0);
        result = 31 * result + ((this.getPriceInclTax() != null) ? this.getPriceInclTax().hashCode() : 0);
        return result;
    }

    public void setAmount(final int amount) {
        this.amount = amount;
    }

    public void setAvailable(final Boolean available) {
        this.available = available;
    }

    public void setBaseAmount(final int baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setCarrierCode(final String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public void setCarrierTitle(final String carrierTitle) {
        this.carrierTitle = carrierTitle;
    }

    /**
     * Stores the given reference, unlike copyFrom, so later changes to that detail object show
     * through this method.
     */
    public void setDeliveryDetail(final DeliveryDetail deliveryDetail) {
        this.deliveryDetail = deliveryDetail;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMethodCode(final String methodCode) {
        this.methodCode = methodCode;
    }

    public void setMethodTitle(final String methodTitle) {
        this.methodTitle = methodTitle;
    }

    public void setPrice(final Double price) {
        this.price = price;
    }

    public void setPriceInclTax(final Double priceInclTax) {
        this.priceInclTax = priceInclTax;
    }

    @Override
    public String toString() {
        // The nested detail appears through its own toString.
        return "ShippingMethod{carrierCode=" + this.carrierCode + ", methodCode=" + this.methodCode + ", carrierTitle=" + this.carrierTitle + ", methodTitle=" + this.methodTitle + ", amount=" + this.amount + ", baseAmount=" + this.baseAmount + ", available=" + this.available + ", deliveryDetail=" + this.deliveryDetail + ", errorMessage=" + this.errorMessage + ", price=" + this.price + ", priceInclTax=" + this.priceInclTax + "}";
    }
}
