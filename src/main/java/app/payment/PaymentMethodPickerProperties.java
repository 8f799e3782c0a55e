/*
 * Declares the four keys (title, option list, selected method and hidden flag) for
 * PaymentOptionModel, the base class PaymentMethodPicker extends, and hands them to BaseItem.
 */
package app.payment;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PaymentMethodPickerProperties
    extends BaseItem<PaymentOptionModel>
{
  public static final ParameterizedKey<String> TITLE = new ParameterizedKey<String>("title", "getTitle", "setTitle", String.class);
  /**
   * List<PaymentMethodItem>.class cannot be written, so the raw List class is cast, and the
   * element type is erased at run time.
   */
  public static final ParameterizedKey<List<PaymentMethodItem>> PAYMENT_METHODS = new ParameterizedKey<List<PaymentMethodItem>>("paymentMethods", "getPaymentMethods", "setPaymentMethods", (Class)List.class);
  public static final ParameterizedKey<PaymentMethodType> SELECTED_PAYMENT_METHOD = new ParameterizedKey<PaymentMethodType>("selectedPaymentMethod", "getSelectedPaymentMethod", "setSelectedPaymentMethod", PaymentMethodType.class);
  public static final ParameterizedKey<Boolean> IS_HIDDEN = new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
  /**
   * Declared after the keys it holds, since static fields initialize in textual order.
   */
  public static final List<? extends ParameterizedKey> ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{TITLE, PAYMENT_METHODS, SELECTED_PAYMENT_METHOD, IS_HIDDEN}));

  public PaymentMethodPickerProperties(PaymentOptionModel base,
                               boolean isBlock,
                               boolean reset)
  {
    super(base, isBlock, reset, ALL_PROPERTIES);
  }
}
