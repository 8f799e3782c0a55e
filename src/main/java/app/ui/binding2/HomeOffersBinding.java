package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.home.legacy.HomeOfferView;

/**
 * Abstract holder for the home offers layout; a concrete subclass finds each view in the inflated
 * tree and passes it to the constructor. All fields are final, so the references never change
 * after construction.
 */
public abstract class HomeOffersBinding extends ViewDataBinding {

  public final HomeOfferView primaryOffer;
  public final CardView primaryOfferCard;
  public final HomeOfferView secondaryOffer;
  public final CardView secondaryOfferCard;
  public final LinearLayout offersContainer;
  public final LinearLayout offersLayout;
  public final View divider;
  /**
   * Included layouts arrive as their own bindings, so their content is driven through those
   * objects rather than as plain views.
   */
  public final ComposeBinding headerSection;
  public final CardView summaryCard;
  public final LinearLayout summaryLayout;
  /**
   * Typed only as ViewDataBinding, so callers need a cast before reaching its views.
   */
  public final ViewDataBinding includedBinding;
  public final IndicatorPagerBinding offersSection;
  public final PromotionCategoriesBinding footerSection;
  public final UnderlinedTextView underlinedLabel;
  public final TextView label;
  public final BaseFrameTripleBinding summarySection;

  protected HomeOffersBinding(
      final Object _bindingComponent,
      final View _root,
      final int _localFieldCount,
      final HomeOfferView primaryOffer,
      final CardView primaryOfferCard,
      final HomeOfferView secondaryOffer,
      final CardView secondaryOfferCard,
      final LinearLayout offersContainer,
      final LinearLayout offersLayout,
      final View divider,
      final ComposeBinding headerSection,
      final CardView summaryCard,
      final LinearLayout summaryLayout,
      final ViewDataBinding includedBinding,
      final IndicatorPagerBinding offersSection,
      final PromotionCategoriesBinding footerSection,
      final UnderlinedTextView underlinedLabel,
      final TextView label,
      final BaseFrameTripleBinding summarySection) {
    // Must run first; _localFieldCount sizes the parent's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryOffer = primaryOffer;
    this.primaryOfferCard = primaryOfferCard;
    this.secondaryOffer = secondaryOffer;
    this.secondaryOfferCard = secondaryOfferCard;
    this.offersContainer = offersContainer;
    this.offersLayout = offersLayout;
    this.divider = divider;
    this.headerSection = headerSection;
    this.summaryCard = summaryCard;
    this.summaryLayout = summaryLayout;
    this.includedBinding = includedBinding;
    this.offersSection = offersSection;
    this.footerSection = footerSection;
    this.underlinedLabel = underlinedLabel;
    this.label = label;
    this.summarySection = summarySection;
  }
}
