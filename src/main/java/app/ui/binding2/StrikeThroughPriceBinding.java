/*
 * Abstract base binding that holds the views of a row with an icon, title and subtitle texts, a
 * StrikeThroughTextView price, and discount and final price texts, all as public finals. It also
 * keeps a ShippingMethodViewModel in the protected item field for subclasses to fill.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StrikeThroughPriceBinding extends ViewDataBinding {

  // variables
  protected checkout.shipping2.ShippingMethodViewModel item;
  public final LinearLayout rootLayout;
  public final ImageView icon;
  public final TextView titleText;
  public final TextView subtitleText;
  public final com.norvabex.android.view.StrikeThroughTextView strikePrice;
  public final LinearLayout priceLayout;
  public final TextView discountText;
  public final TextView finalPriceText;

  /**
   * The eight views are assigned in the order given. Several share a type, so a subclass that
   * swapped two of them would still compile but fill the wrong fields.
   */
  protected StrikeThroughPriceBinding(Object _bindingComponent,
    View _root,
    int _localFieldCount,
    LinearLayout rootLayout,
    ImageView icon,
    TextView titleText,
    TextView subtitleText,
    com.norvabex.android.view.StrikeThroughTextView strikePrice,
    LinearLayout priceLayout,
    TextView discountText,
    TextView finalPriceText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.strikePrice = strikePrice;
    this.priceLayout = priceLayout;
    this.discountText = discountText;
    this.finalPriceText = finalPriceText;
  }

  /**
   * Left abstract, so the concrete binding decides how item is stored and when the views refresh.
   */
  public abstract void setItem(@androidx.annotation.Nullable checkout.shipping2.ShippingMethodViewModel Item);
}
