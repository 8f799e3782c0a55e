/*
 * Stands for a cart with no content; mapToEntries in BaseProduct returns it when a result has
 * neither a value nor errors. Every list getter builds a new empty ArrayList on each call, and the
 * text and method getters return null. Every flag returns false except isEmpty, and getTotal alone
 * returns 0.00 instead of null.
 */
package app.store;

import java.util.ArrayList;
import java.util.List;

import app.model4.CartDisplayData;
import app.model4.ProductItem;
import app.model4.PriceDisplay;
import app.model4.DiscountViewData;
import app.model4.LabelledText;
import app.checkout.model.ShippingMethodBase;

public class EmptyProductInfo implements CartDisplayData {

  @Override
  public List<Integer> getIndexes() {
    // A fresh list on each call, so a caller that adds to it changes no other caller's copy.
    return new ArrayList<>();
  }

  @Override
  public String getSubtotal() {
    return null;
  }

  @Override
  public String getTotalText() {
    return null;
  }

  @Override
  public boolean hasDiscount() {
    return false;
  }

  @Override
  public List<ProductItem> getProducts() {
    return new ArrayList<>();
  }

  @Override
  public boolean hasFee() {
    return false;
  }

  @Override
  public String getShippingText() {
    return null;
  }

  public String getTaxesLabel() {
    return null;
  }

  /**
   * Delivery, pickup, shipping and billing methods all return null, so no method counts as
   * selected.
   */
  @Override
  public ShippingMethodBase getDelivery() {
    return null;
  }

  @Override
  public boolean hasPromotion() {
    return false;
  }

  public boolean isPickupAvailable() {
    return false;
  }


  @Override
  public String getDiscountText() {
    return null;
  }

  public String getDepositLabel() {
    return null;
  }

  public String getPointsLabel() {
    return null;
  }

  @Override
  public Double getTotal() {
    // Zero rather than null, so code that formats or adds the total needs no null check.
    return 0.00;
  }

  /**
   * Tax, discount, weight, gift card and fee amounts stay null, unlike getTotal, so callers must
   * check them before unboxing.
   */
  @Override
  public Double getTaxAmount() {
    return null;
  }

  public boolean hasDeposit() {
    return false;
  }

  @Override
  public ShippingMethodBase getPickupMethod() {
    return null;
  }

  @Override
  public boolean isDeliverySelected() {
    return false;
  }

  @Override
  public String getCouponCode() {
    return null;
  }

  public List<PriceDisplay> getPrices() {
    return new ArrayList<>();
  }

  @Override
  public ShippingMethodBase getShipping() {
    return null;
  }

  // The rest of the cart display: an empty cart has no lines, amounts, texts or methods.
  @Override
  public boolean isEmpty() {
    // The one flag that is true, which lets views tell an empty cart from a loading one, since
    // isLoading stays false.
    return true;
  }

  @Override
  public boolean isLoading() {
    return false;
  }

  @Override
  public Double getDiscountAmount() {
    return null;
  }

  @Override
  public List<DiscountViewData> getDiscounts() {
    return new ArrayList<>();
  }

  @Override
  public boolean isCheckoutReady() {
    // Checkout is never ready for an empty cart, and isPaid, isEditable and isRequired report
    // false as well.
    return false;
  }

  @Override
  public Double getTotalWeight() {
    return null;
  }

  @Override
  public String getFormattedTotal() {
    return null;
  }

  @Override
  public String getTitle() {
    return null;
  }

  @Override
  public String getNote() {
    return null;
  }

  @Override
  public List<LabelledText> getLabels() {
    return new ArrayList<>();
  }

  @Override
  public String getSubtitle() {
    return null;
  }

  @Override
  public boolean isPaid() {
    return false;
  }

  @Override
  public String getSearchTerm() {
    return null;
  }

  @Override
  public boolean isEditable() {
    return false;
  }

  @Override
  public String getCurrency() {
    return null;
  }

  @Override
  public String getSortLabel() {
    return null;
  }

  @Override
  public ShippingMethodBase getBillingMethod() {
    return null;
  }

  @Override
  public List<ProductItem> getLines() {
    return new ArrayList<>();
  }

  @Override
  public boolean isRequired() {
    return false;
  }

  @Override
  public ShippingMethodBase getDeliveryOption() {
    return null;
  }

  @Override
  public ShippingMethodBase getDeliveryInfo() {
    return null;
  }

  @Override
  public Double getGiftCardAmount() {
    return null;
  }

  @Override
  public List<Integer> getLoyaltyPoints() {
    return new ArrayList<>();
  }

  @Override
  public String getShippingCost() {
    return null;
  }

  @Override
  public String getTotalText2() {
    return null;
  }

  @Override
  public boolean isFreeShipping() {
    return false;
  }

  @Override
  public String getFreeShippingText() {
    return null;
  }

  @Override
  public Double getRepresentationalFee() {
    return null;
  }

  @Override
  public String getLabel() {
    return null;
  }
}
