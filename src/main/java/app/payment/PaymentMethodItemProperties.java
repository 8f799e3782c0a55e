/*
 * Lists the seven typed keys under which a payment option row stores its values in
 * PaymentMethodItemModel and its Editor, and hands that list to BaseItem.
 */
package app.payment;

import app.click.ClickCallback;
import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import app.ui.form.AccessibleItem;
import app.ui.properties.BindableComponent;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import textview.TextModel;

public class PaymentMethodItemProperties
    extends BaseItem<PaymentMethodItemModel>
{
  public static final ParameterizedKey<AccessibleItem> PAYMENT_TYPE_IMAGE = new ParameterizedKey<AccessibleItem>("paymentTypeImage", "getPaymentTypeImage", "setPaymentTypeImage", AccessibleItem.class);
  public static final ParameterizedKey<BindableComponent> RADIO_IMAGE = new ParameterizedKey<BindableComponent>("radioImage", "getRadioImage", "setRadioImage", BindableComponent.class);
  public static final ParameterizedKey<TextModel> TITLE = new ParameterizedKey<TextModel>("title", "getTitle", "setTitle", TextModel.class);
  public static final ParameterizedKey<Boolean> IS_ON = new ParameterizedKey<Boolean>("isOn", "isOn", "setIsOn", Boolean.class);
  public static final ParameterizedKey<PaymentMethodType> PAYMENT_METHOD = new ParameterizedKey<PaymentMethodType>("paymentMethod", "getPaymentMethod", "setPaymentMethod", PaymentMethodType.class);
  /**
   * ClickCallback<Object>.class cannot be written in Java, so the raw class is cast to fit the
   * generic key type.
   */
  public static final ParameterizedKey<ClickCallback<Object>> TAP = new ParameterizedKey<ClickCallback<Object>>("tap", "getTap", "setTap", (Class)ClickCallback.class);
  public static final ParameterizedKey<Boolean> IS_HIDDEN = new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
  /**
   * This list must stay below the seven keys because static fields initialize in textual order; it
   * is unmodifiable and covers every key declared here.
   */
  public static final List<? extends ParameterizedKey> ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{PAYMENT_TYPE_IMAGE, RADIO_IMAGE, TITLE, IS_ON, PAYMENT_METHOD, TAP, IS_HIDDEN}));

  /**
   * The bound model and both flags go to BaseItem unchanged, together with the shared key list.
   */
  public PaymentMethodItemProperties(PaymentMethodItemModel base,
                               boolean isBlock,
                               boolean reset)
  {
    super(base, isBlock, reset, ALL_PROPERTIES);
  }
}
