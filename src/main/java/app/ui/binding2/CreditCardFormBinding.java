/*
 * Abstract binding for a credit-card entry form. It holds the flip view, the number and expiry
 * inputs, the title, hint and error text, and an included EditFormBinding section, plus a
 * PaymentDataBase view model that subclasses set through setViewModel. Construction only stores
 * the views it is given.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.payment.PaymentDataBase;
import com.norvabex.android.checkout.components.CreditCardFlipView;

public abstract class CreditCardFormBinding extends androidx.databinding.ViewDataBinding {

  //region Fields

  public final CreditCardFlipView flipView;
  public final EditText cardNumberInput;
  public final EditText expiryInput;
  public final TextView cardTitleText;
  /**
   * This is the binding of an included layout, kept as a field alongside the plain views.
   */
  public final EditFormBinding cardFormSection;
  public final TextView cardHintText;
  public final TextView cardErrorText;
  protected PaymentDataBase viewModel;

  //endregion

  protected CreditCardFormBinding(Object _bindingComponent, View _root, int localFieldCount, CreditCardFlipView flipView, EditText cardNumberInput, EditText expiryInput, TextView cardTitleText, EditFormBinding cardFormSection, TextView cardHintText, TextView cardErrorText) {
    super(_bindingComponent, _root, localFieldCount);

    this.flipView = flipView;
    this.cardNumberInput = cardNumberInput;
    this.expiryInput = expiryInput;
    this.cardTitleText = cardTitleText;
    this.cardFormSection = cardFormSection;
    this.cardHintText = cardHintText;
    this.cardErrorText = cardErrorText;
  }

  public abstract void setViewModel(PaymentDataBase viewModel);

}
