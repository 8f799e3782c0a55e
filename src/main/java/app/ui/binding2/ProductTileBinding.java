/*
 * Declares the view references of a product tile layout for a concrete data-binding subclass to
 * fill in. Besides image and text views, these include a nested binding for an included layout,
 * two constraint barriers, a points view and a rating bar. There are no variables and no binding
 * logic; the constructor only stores what it is given.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.InspirePointsViewSmall;
import com.norvabex.android.common.view.ProductNameTextView;
import com.willy.ratingbar.BaseRatingBar;

public abstract class ProductTileBinding extends ViewDataBinding {
  /**
   * A binding, not a view: the included layout's views are reached through it.
   */
  public final AvailabilityBinding contentBinding;

  public final LinearLayout container;

  public final ImageView leadingImage;

  public final ImageView secondaryImage;

  public final ImageView badgeImage;

  public final ImageView flagImage;

  public final ImageView promoImage;

  public final ImageView ratingImage;

  public final InspirePointsViewSmall pointsView;

  public final FrameLayout ribbonContainer;

  public final TextView priceText;

  /**
   * A ConstraintLayout Barrier positions itself at the outermost edge of the views it references,
   * so constraints can follow them; it displays no data.
   */
  public final Barrier priceBarrier;

  public final TextView subtitleText;

  /**
   * Rating bar from the willy ratingbar library; this class does not configure it.
   */
  public final BaseRatingBar ratingBar;

  public final Barrier titleBarrier;

  public final TextView titleText;

  public final TextView brandText;

  public final TextView ratingText;

  public final ConstraintLayout rootLayout;

  public final TextView oldPriceText;

  public final TextView discountText;

  public final ProductNameTextView productNameView;

  public final TextView footerText;

  /**
   * Each argument is stored exactly as passed with no null check, so a field is null whenever the
   * subclass passes null. _localFieldCount sets how many observable listener slots the base class
   * allocates.
   */
  protected ProductTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvailabilityBinding contentBinding, LinearLayout container, ImageView leadingImage,
      ImageView secondaryImage, ImageView badgeImage, ImageView flagImage, ImageView promoImage,
      ImageView ratingImage, InspirePointsViewSmall pointsView, FrameLayout ribbonContainer,
      TextView priceText, Barrier priceBarrier, TextView subtitleText, BaseRatingBar ratingBar,
      Barrier titleBarrier, TextView titleText, TextView brandText, TextView ratingText,
      ConstraintLayout rootLayout, TextView oldPriceText, TextView discountText,
      ProductNameTextView productNameView, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBinding = contentBinding;
    this.container = container;
    this.leadingImage = leadingImage;
    this.secondaryImage = secondaryImage;
    this.badgeImage = badgeImage;
    this.flagImage = flagImage;
    this.promoImage = promoImage;
    this.ratingImage = ratingImage;
    this.pointsView = pointsView;
    this.ribbonContainer = ribbonContainer;
    this.priceText = priceText;
    this.priceBarrier = priceBarrier;
    this.subtitleText = subtitleText;
    this.ratingBar = ratingBar;
    this.titleBarrier = titleBarrier;
    this.titleText = titleText;
    this.brandText = brandText;
    this.ratingText = ratingText;
    this.rootLayout = rootLayout;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.productNameView = productNameView;
    this.footerText = footerText;
  }
}
