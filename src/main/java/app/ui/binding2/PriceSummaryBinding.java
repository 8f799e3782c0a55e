/*
 * Holds the price summary layout's divider and three text views, each assigned once by the
 * constructor. It also has three protected TextModel fields for subtotal, discount and total,
 * which a subclass can fill.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import textview.TextModel;

public abstract class PriceSummaryBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView amount;

  protected TextModel subtotalText;

  protected TextModel discountText;

  protected TextModel totalText;

  protected PriceSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView label, TextView value, TextView amount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.label = label;
    this.value = value;
    this.amount = amount;
  }
}
