/*
 * Serializable view of checkout shipping data: payment methods, cart totals, a shipping method,
 * and shipping and billing addresses. Unlike the other responses, it lets callers replace the
 * shipping address and shipping method in place.
 */
package app.response2;

import app.address.ShippingAddress;
import app.cart.model.CartTotal;
import app.checkout.model.ShippingMethodBase;

import java.io.Serializable;
import java.util.List;

public interface ShippingInformationResponse extends Serializable {
  List<PaymentMethod> getPaymentMethods();

  CartTotal getTotals();

  ShippingMethodBase getShippingMethod();

  ShippingAddress getShippingAddress();

  ShippingAddress getBillingAddress();

  void setShippingAddress(ShippingAddress shippingAddress);

  void setShippingMethod(ShippingMethodBase shippingMethod);

  /**
   * Each payment method exposes only a code and a title.
   */
  public interface PaymentMethod extends Serializable {
    String getCode();

    String getTitle();
  }
}
