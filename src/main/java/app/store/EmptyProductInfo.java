package app.store;

import java.util.ArrayList;
import java.util.List;

import app.model4.CartDisplayData;
import app.model4.ProductItem;
import app.model4.PriceDisplay;
import app.checkout.model.ShippingMethodBase;

/**
 * Empty cart display, returned when a cart result has neither a value nor errors.
 */
public class EmptyProductInfo implements CartDisplayData {

  /**
   * Every list getter returns a new empty mutable list, never null.
   */
  @Override
  public List<Integer> getQuantityOptions() {
    return new ArrayList<>();
  }

  @Override
  public String getSubtotalLabel() {
    return null;
  }

  @Override
  public String getTotalLabel() {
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
  public boolean hasShippingFees() {
    return false;
  }

  @Override
  public String getShippingLabel() {
    return null;
  }

  @Override
  public String getTaxesLabel() {
    return null;
  }

  @Override
  public ShippingMethodBase getDeliveryMethod() {
    return null;
  }

  @Override
  public boolean hasPromotion() {
    return false;
  }

  @Override
  public boolean isPickupAvailable() {
    return false;
  }

  @Override
  public Double getSubtotal() {
    return null;
  }

  @Override
  public String getDiscountLabel() {
    return null;
  }

  @Override
  public String getDepositLabel() {
    return null;
  }

  @Override
  public String getPointsLabel() {
    return null;
  }

  /**
   * The total is 0.0 while the subtotal and taxes are null, so callers must handle both kinds of
   * empty value.
   */
  @Override
  public Double getTotal() {
    return 0.00;
  }

  @Override
  public Double getTaxes() {
    return null;
  }

  @Override
  public boolean hasDeposit() {
    return false;
  }

  @Override
  public ShippingMethodBase getPickupMethod() {
    return null;
  }

  @Override
  public boolean isDeliveryAvailable() {
    return false;
  }

  @Override
  public String getCouponCode() {
    return null;
  }

  @Override
  public List<PriceDisplay> getPrices() {
    return new ArrayList<>();
  }

  @Override
  public ShippingMethodBase getShippingMethod() {
    return null;
  }
}
