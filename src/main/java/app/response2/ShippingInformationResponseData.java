/*
 * Mutable holder behind ShippingInformationResponse. Copy construction replaces each nested value
 * with a new MutableCartTotal, ShippingMethodModel, ShippingAddressData or, for list entries,
 * PaymentMethodData, built from the source's value, and nulls stay null. validate() requires
 * non-null payment methods and totals, while the shipping method and both addresses may stay null.
 * equals and hashCode cover all five fields.
 */
package app.response2;

import java.util.ArrayList;
import java.util.List;

import app.address.ShippingAddress;
import app.address.ShippingAddressData;

import app.cart.model.CartTotal;
import app.cart.model.MutableCartTotal;

import app.checkout.model.ShippingMethodBase;
import app.checkout.model.ShippingMethodModel;

import app.util2.StringUtils;

import app.validation.ValidationException;

public class ShippingInformationResponseData implements ShippingInformationResponse {
  List<PaymentMethod> paymentMethods;

  CartTotal totals;

  ShippingMethodBase shippingMethod;

  ShippingAddress shippingAddress;

  ShippingAddress billingAddress;

  /**
   * Package-private, so outside this package instances come only from the copy constructor.
   */
  ShippingInformationResponseData() {

  }

  public ShippingInformationResponseData(ShippingInformationResponse shippingInformationResponse) {
    copyFrom(shippingInformationResponse);
  }

  @Override
  public List<PaymentMethod> getPaymentMethods() {
    // Returns the held list itself; callers that change it change this response.
    return paymentMethods;
  }

  @Override
  public CartTotal getTotals() {
    return totals;
  }

  @Override
  public ShippingMethodBase getShippingMethod() {
    return shippingMethod;
  }

  @Override
  public ShippingAddress getShippingAddress() {
    return shippingAddress;
  }

  @Override
  public ShippingAddress getBillingAddress() {
    return billingAddress;
  }

  /**
   * The setters store references exactly as given, unlike copyFrom, which builds new instances.
   */
  @Override
  public void setShippingAddress(ShippingAddress shippingAddress) {
    this.shippingAddress = shippingAddress;
  }

  @Override
  public void setShippingMethod(ShippingMethodBase shippingMethod) {
    this.shippingMethod = shippingMethod;
  }

  public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
    this.paymentMethods = paymentMethods;
  }

  public void setTotals(CartTotal totals) {
    this.totals = totals;
  }

  public void setBillingAddress(ShippingAddress billingAddress) {
    this.billingAddress = billingAddress;
  }

  /**
   * from must be non-null. Each nested value is rebuilt from the source's value, or left null when
   * that value is null, and the list goes through copyPaymentMethods.
   */
  public void copyFrom(ShippingInformationResponse from) {
    this.paymentMethods = copyPaymentMethods(from.getPaymentMethods());
    // Totals always become a MutableCartTotal, whatever CartTotal class the source held.
    this.totals = from.getTotals() == null ? null : new MutableCartTotal(from.getTotals());
    this.shippingMethod = from.getShippingMethod() == null ? null : new ShippingMethodModel(from.getShippingMethod());
    // Both addresses become ShippingAddressData, although the fields are typed as ShippingAddress.
    this.shippingAddress = from.getShippingAddress() == null ? null : new ShippingAddressData(from.getShippingAddress());
    this.billingAddress = from.getBillingAddress() == null ? null : new ShippingAddressData(from.getBillingAddress());
  }

  /**
   * A null list yields null. Otherwise a new ArrayList keeps the order and length, passes null
   * entries through, and wraps the rest in PaymentMethodData. Example: [card, null] gives
   * [PaymentMethodData(card), null].
   */
  private List<PaymentMethod> copyPaymentMethods(List<PaymentMethod> from) {
    if (from == null) {
      return null;
    }
    List<PaymentMethod> to = new ArrayList<PaymentMethod>();
    for (PaymentMethod fromValue : from) {
      to.add(fromValue == null ? null : new PaymentMethodData(fromValue));
    }
    return to;
  }

  /**
   * Returns this without copying or checking; call validate() to check required fields.
   */
  public ShippingInformationResponseData build() {
    return this;
  }

  /**
   * Collects every missing required field before throwing, so one message names them all, for
   * example "Null nonnull fields: paymentMethods, totals" when both are null. An empty payment
   * list passes. On success it returns this, so calls can be chained.
   */
  public ShippingInformationResponse validate() {
    List<String> fieldsWithUnexpectedNull = new ArrayList<String>();
    if (getPaymentMethods() == null) {
      fieldsWithUnexpectedNull.add("paymentMethods");
    }
    if (getTotals() == null) {
      fieldsWithUnexpectedNull.add("totals");
    }
    if (!fieldsWithUnexpectedNull.isEmpty()) {
      throw new ValidationException("Null nonnull fields: " + StringUtils.join(fieldsWithUnexpectedNull, ", "));
    }
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Because of the exact class check, another ShippingInformationResponse implementation is
    // never equal to this one, even with the same fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShippingInformationResponse that = (ShippingInformationResponse) o;
    // List equality compares elements in order, and for PaymentMethodData that means code and
    // title.
    if (getPaymentMethods() != null ? !getPaymentMethods().equals(that.getPaymentMethods()) : that.getPaymentMethods() != null) {
      return false;
    }
    if (getTotals() != null ? !getTotals().equals(that.getTotals()) : that.getTotals() != null) {
      return false;
    }
    if (getShippingMethod() != null ? !getShippingMethod().equals(that.getShippingMethod()) : that.getShippingMethod() != null) {
      return false;
    }
    if (getShippingAddress() != null ? !getShippingAddress().equals(that.getShippingAddress()) : that.getShippingAddress() != null) {
      return false;
    }
    return !(getBillingAddress() != null ? !getBillingAddress().equals(that.getBillingAddress()) : that.getBillingAddress() != null);
  }

  @Override
  public int hashCode() {
    // Uses the same five fields in the same order as equals, so equal objects hash alike; each
    // null field contributes 0 before the next multiply by 31.
    int result = getPaymentMethods() != null ? getPaymentMethods().hashCode() : 0;
    result = 31 * result + (getTotals() != null ? getTotals().hashCode() : 0);
    result = 31 * result + (getShippingMethod() != null ? getShippingMethod().hashCode() : 0);
    result = 31 * result + (getShippingAddress() != null ? getShippingAddress().hashCode() : 0);
    return 31 * result + (getBillingAddress() != null ? getBillingAddress().hashCode() : 0);
  }

  @Override
  public String toString() {
    // Nested values print through their own toString.
    return "ShippingInformationResponse{" + "paymentMethods=" + paymentMethods + ", totals=" + totals + ", shippingMethod=" + shippingMethod + ", shippingAddress=" + shippingAddress + ", billingAddress=" + billingAddress + "}";
  }

  /**
   * Mutable concrete PaymentMethod, which copyPaymentMethods also uses to copy list entries.
   */
  public static class PaymentMethodData implements PaymentMethod {
    String code;

    String title;

    public PaymentMethodData() {

    }

    /**
     * A null paymentMethod throws inside copyFrom, which is why copyPaymentMethods passes null
     * entries through without constructing anything.
     */
    public PaymentMethodData(PaymentMethod paymentMethod) {
      copyFrom(paymentMethod);
    }

    @Override
    public String getCode() {
      return code;
    }

    @Override
    public String getTitle() {
      return title;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void copyFrom(PaymentMethod from) {
      this.code = from.getCode();
      this.title = from.getTitle();
    }

    public PaymentMethodData build() {
      return this;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // Only exactly this class can be equal, so another PaymentMethod implementation with the
      // same code and title is not.
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      PaymentMethod that = (PaymentMethod) o;
      if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
        return false;
      }
      return !(getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null);
    }

    @Override
    public int hashCode() {
      // Example: a code hashing to 7 and a title hashing to 3 give 31·7 + 3 = 220; null fields add
      // 0.
      int result = getCode() != null ? getCode().hashCode() : 0;
      return 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    }

    @Override
    public String toString() {
      return "PaymentMethod{" + "code=" + code + ", title=" + title + "}";
    }
  }
}
