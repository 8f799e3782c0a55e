package app.model4;

import app.checkout.model.ShippingMethodBase;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable cart display state; the amounts are boxed Doubles that may be null.
 */
public interface CartDisplayData extends Serializable {

    boolean isEmpty();

    List<ProductItem> getProducts();

    List<Integer> getIndexes();

    boolean isLoading();

    Double getDiscountAmount();

    Double getTaxAmount();

    boolean hasDiscount();

    List<DiscountViewData> getDiscounts();

    boolean isCheckoutReady();

    Double getTotalWeight();

    String getFormattedTotal();

    String getTitle();

    String getNote();

    List<LabelledText> getLabels();

    String getSubtitle();

    boolean isPaid();

    String getSearchTerm();

    boolean isEditable();

    String getCouponCode();

    String getCurrency();

    String getSortLabel();

    /**
     * Shipping, billing and pickup methods share the ShippingMethodBase type.
     */
    ShippingMethodBase getShipping();

    ShippingMethodBase getBillingMethod();

    ShippingMethodBase getPickupMethod();

    // The cart and checkout read the order summary through these.
    List<ProductItem> getLines();

    boolean hasFee();

    boolean isRequired();

    ShippingMethodBase getDeliveryOption();

    ShippingMethodBase getDelivery();

    boolean hasPromotion();

    ShippingMethodBase getDeliveryInfo();

    boolean isDeliverySelected();

    String getShippingText();

    Double getGiftCardAmount();

    // The rest of the order summary's members: prices and delivery times of the three shipping
    // methods (store pickup, home, home on a chosen date) that the delivery options read.
    List<Integer> getLoyaltyPoints();

    String getShippingCost();

    String getTotalText();

    String getSubtotal();

    String getTotalText2();

    boolean isFreeShipping();

    Double getTotal();

    String getDiscountText();

    String getFreeShippingText();

    Double getRepresentationalFee();

    String getLabel();
}
