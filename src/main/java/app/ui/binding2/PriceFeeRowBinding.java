/*
 * Holds the views of the price_fee_row layout for a product page row as final fields. These are
 * texts, icons, price texts (one struck through), a fee hint, containers and the binding of an
 * included badge layout. A ProductPageModel is the bindable variable. setViewModel is abstract, so
 * the concrete binding decides how a new model reaches the views, and getViewModel returns
 * whatever was last stored. The inflate methods inflate price_fee_row through
 * ViewDataBinding.inflateInternal and cast the result.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.view.PriceFeeHintView;
import com.norvabex.android.view.StrikeThroughTextView;

import app.product2.ProductPageModel;
import app.ids2.LayoutIds;

public abstract class PriceFeeRowBinding extends ViewDataBinding {

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final ViewCartQuantityUpdateBinding includedBadge;

  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final PriceFeeHintView priceFeeHint;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView originalPriceView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final StrikeThroughTextView strikePriceView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout feeContainer;

  @NonNull
  public final LinearLayout promoContainer;

  @NonNull
  public final TextView footerView;

  /**
   * Null until a subclass stores a view model; getViewModel returns it as it is, so callers must
   * handle null.
   */
  @Bindable
  protected ProductPageModel viewModel;

  protected PriceFeeRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, LinearLayout priceContainer, LinearLayout feeContainer,
      LinearLayout promoContainer, LinearLayout badgeContainer, ImageView iconView,
      TextView titleView, TextView subtitleView, ImageView arrowView, TextView priceView,
      TextView originalPriceView, StrikeThroughTextView strikePriceView,
      PriceFeeHintView priceFeeHint, ViewCartQuantityUpdateBinding includedBadge, TextView footerView) {
    // Only stores the views. The concrete binding supplies them already located in the inflated
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.priceContainer = priceContainer;
    this.feeContainer = feeContainer;
    this.promoContainer = promoContainer;
    this.badgeContainer = badgeContainer;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.arrowView = arrowView;
    this.priceView = priceView;
    this.originalPriceView = originalPriceView;
    this.strikePriceView = strikePriceView;
    this.priceFeeHint = priceFeeHint;
    // This is the binding of an included layout, not a view; the badge's own views are reached
    // through it.
    this.includedBadge = includedBadge;
    this.footerView = footerView;
  }

  public abstract void setViewModel(@Nullable ProductPageModel viewModel);

  @Nullable
  public ProductPageModel getViewModel() {
    return viewModel;
  }

  public static PriceFeeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceFeeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal adds the inflated view to root only when attachToRoot is true. The cast
    // expects the binding mapped to price_fee_row to extend this class.
    return (PriceFeeRowBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.price_fee_row, root, attachToRoot, component);
  }
}
