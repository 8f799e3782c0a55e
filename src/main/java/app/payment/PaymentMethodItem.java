/*
 * Read side of one payment option row: its method type, on state, radio image, title and type
 * image, plus setOn to switch it.
 */
package app.payment;

import app.dispatch.NodeSource;
import app.ui.form.AccessibleItem;
import app.ui.properties.BindableComponent;
import textview.TextModel;

public interface PaymentMethodItem
    extends NodeSource
{
  PaymentMethodType getPaymentMethod();
  Boolean isOn();
  void setOn(Boolean value);

  BindableComponent getRadioImage();
  TextModel getTitle();
  AccessibleItem getPaymentTypeImage();
}
