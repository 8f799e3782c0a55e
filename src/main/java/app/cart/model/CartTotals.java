/*
 * Abstract, serializable cart-totals model. Subclasses provide the items, counts and cart
 * extension attributes, while this class derives shipping state from the first shipping
 * assignment. getShippingMethodCode and getShippingMethod both walk cart → shipping assignments →
 * first assignment → shipping and return null at any missing step. The three is* checks test that
 * method code for a substring. Setter-held fields carry the shipping-method detail, which feeds
 * the matrix-rate, pickup-in-store and selected-date lookups, plus the base amount, adjustment and
 * cart rules.
 */
package app.cart.model;

import account.DeliveryType;
import app.address.ShippingAddress;
import app.address.ShippingAddressData;
import app.checkout.model.ShippingMethodBase;
import app.checkout.model.ShippingMethodDetailBase;
import app.model.NamedValue;
import app.payment.PaymentMethodType;
import app.util.PostalCodes;
import app.util2.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public abstract class CartTotals implements Serializable {
  /**
   * Set through setAddress. getMatrixRateMethod, getBillingAddress and getDeliveryAddress return
   * null until it is set.
   */
  private ShippingMethodDetailBase address;
  private Double baseAmount;
  private Double adjustment;
  private PaymentMethodType priceInfo;

  public abstract List<CartItemBase> getItems();

  public abstract int getItemCount();

  public abstract int getStoreId();

  public abstract int getTotalQuantity();

  public abstract ShippingAddress getShippingMethodInfo();

  private final DeliveryType status = DeliveryType.UNKNOWN;

  public abstract ExtensionAttributes getCart();

  private List<NamedValue> cartRules = null;

  public void setCartRules(List<NamedValue> cartRules) {
    this.cartRules = cartRules;
  }

  /**
   * True when the method code contains "matrixrate", for example "matrixrate_standard" → true. A
   * null code gives false.
   */
  public Boolean isMatrixRate() {
    String isMatrixRate = getShippingMethodCode();
    if (isMatrixRate != null) {
      return isMatrixRate.contains("matrixrate");
    }

    return false;
  }

  /**
   * Only the first shipping assignment is consulted. The result is rebuilt through
   * ShippingAddressData from the selected address, keeping its customer address id but with the
   * customer id set to null.
   */
  public ShippingAddress getShippingMethod() {
    ExtensionAttributes cart = getCart();
    if (cart != null) {
      List<ShippingAssignment> shippingAssignments = cart.getShippingAssignments();
      if (!CollectionUtils.isNotEmptyList(shippingAssignments)) {
        return null;
      }
      ShippingAssignment shippingAssignment = shippingAssignments.get(0);
      if (shippingAssignment == null) {
        return null;
      }
      SelectedShippingAddress shipping = shippingAssignment.getShipping();
      if (shipping == null) {
        return null;
      }
      ShippingAddress address = shipping.getAddress();
      return ShippingAddressData.fromAddress(address)
          .withCustomerAddressId(address.getCustomerAddressId())
          .withCustomerId(null)
        .build();
    } else {
      return null;
    }
  }

  public Boolean isSelectedDateShipping() {
    String isSelectedDateShipping = getShippingMethodCode();
    if (isSelectedDateShipping != null) {
      return isSelectedDateShipping.contains("selecteddateshipping");
    }

    return false;
  }

  public void setAddress(ShippingMethodDetailBase matrixRate) {
    this.address = matrixRate;
  }

  public Double getBaseAmountValue() {
    return this.baseAmount;
  }

  public void setBaseAmount(Double baseAmount) {
    this.baseAmount = baseAmount;
  }

  /**
   * Delegates to the stored shipping-method detail, returning null when none has been set.
   */
  public ShippingMethodBase getMatrixRateMethod() {
    ShippingMethodDetailBase address = this.address;
    if (address == null) {
      return null;
    }
    return address.findMatrixRateMethod();
  }

  public Double getAdjustmentValue() {
    return adjustment;
  }

  /**
   * Free shipping depends only on the address: it must pass PostalCodes.isCanadianAddress and have
   * a zip code accepted by isValidPostalCode. The address is rebuilt on every call.
   */
  public boolean isFreeShipping() {
    ShippingAddress shippingMethod = getShippingMethod();
    return PostalCodes.isCanadianAddress(shippingMethod) && PostalCodes.isValidPostalCode(shippingMethod.getZipCode());
  }

  public PaymentMethodType getPaymentInfo() {
    return priceInfo;
  }

  /**
   * Uses the same null-guarded walk as getShippingMethod. The is* checks call it each time, so
   * their results follow the current cart.
   */
  public String getShippingMethodCode() {
    ExtensionAttributes cart = getCart();
    if (cart != null) {
      List<ShippingAssignment> shippingAssignments = cart.getShippingAssignments();
      if (!CollectionUtils.isNotEmptyList(shippingAssignments)) {
        return null;
      }
      ShippingAssignment shippingAssignment = shippingAssignments.get(0);
      if (shippingAssignment == null) {
        return null;
      }
      SelectedShippingAddress shipping = shippingAssignment.getShipping();
      if (shipping == null) {
        return null;
      }
      return shipping.getMethod();
    } else {
      return null;
    }
  }


  public List<NamedValue> getCartRules() {
    return this.cartRules;
  }

  public ShippingMethodDetailBase getAddress() {
    return address;
  }

  /**
   * True when the code contains "pickupinstore", and false for a null code.
   */
  public boolean isPickupInStore() {
    String shippingMethodCode = getShippingMethodCode();
    if (shippingMethodCode != null) {
      return shippingMethodCode.contains("pickupinstore");
    }
    return false;
  }

  /**
   * Returns the detail's pickup-in-store method, or null when no detail is set.
   */
  public ShippingMethodBase getBillingAddress() {
    ShippingMethodDetailBase address = this.address;

    if (address == null) {
      return null;
    }

    return address.findPickupInStoreMethod();
  }

  public void setAdjustment(Double adjustment) {
    this.adjustment = adjustment;
  }

  /**
   * Returns the detail's selected-date shipping method, or null when no detail is set.
   */
  public ShippingMethodBase getDeliveryAddress() {
    ShippingMethodDetailBase address = this.address;

    if (address == null) {
      return null;
    }

    return address.findSelectedDateShippingMethod();
  }
}
