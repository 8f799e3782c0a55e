/*
 * Abstract base that holds typed references to the views and nested bindings of a home offers
 * layout. A concrete subclass passes them in once, and callers reach them as public final fields.
 * Plain views, such as the two HomeOfferViews and their cards, sit beside child bindings for the
 * store, pager, categories and summary sections.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.home.legacy.HomeOfferView;

public abstract class HomeOffersBinding extends ViewDataBinding {

  public final HomeOfferView primaryOfferView;
  public final CardView primaryCard;
  public final HomeOfferView secondaryOfferView;
  public final CardView bottomCard;
  public final LinearLayout offersContainer;
  public final LinearLayout offersLayout;
  public final View divider;
  /**
   * storeSection, promotionsPager, promotionCategories and summarySection are child bindings, not
   * views; their own views are reached through them.
   */
  public final ComposeBinding storeSection;
  public final CardView offerCard;
  public final LinearLayout listContainer;
  /**
   * Typed only as ViewDataBinding, so callers must cast it to reach its views.
   */
  public final ViewDataBinding includedBinding;
  public final IndicatorPagerBinding promotionsPager;
  public final PromotionCategoriesBinding promotionCategories;
  public final UnderlinedTextView offerSubtitle;
  public final TextView offerDescription;
  public final BaseFrameTripleBinding summarySection;

  /**
   * Arguments are stored one to one, but several parameter names differ from the fields they fill.
   * secondaryOfferCard becomes bottomCard, headerSection becomes storeSection, summaryCard becomes
   * offerCard and summaryLayout becomes listContainer. offersSection becomes promotionsPager,
   * footerSection becomes promotionCategories, underlinedLabel becomes offerSubtitle and label
   * becomes offerDescription.
   */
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
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryOfferView = primaryOffer;
    this.primaryCard = primaryOfferCard;
    this.secondaryOfferView = secondaryOffer;
    this.bottomCard = secondaryOfferCard;
    this.offersContainer = offersContainer;
    this.offersLayout = offersLayout;
    this.divider = divider;
    this.storeSection = headerSection;
    this.offerCard = summaryCard;
    this.listContainer = summaryLayout;
    this.includedBinding = includedBinding;
    this.promotionsPager = offersSection;
    this.promotionCategories = footerSection;
    this.offerSubtitle = underlinedLabel;
    this.offerDescription = label;
    this.summarySection = summarySection;
  }
}
