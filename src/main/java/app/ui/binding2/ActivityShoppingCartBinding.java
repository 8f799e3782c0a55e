/*
 * Holds the checkout screen's views as public final fields, filled once by a subclass through the
 * constructor, so callers reach each view directly without lookups. Three of the fields are
 * bindings of included layouts rather than views, and their own child views are reached through
 * them. The model field is protected and is changed only through the abstract setModel; this class
 * never reads it. The super call comes first and passes the binding component, the root view and
 * the observed-slot count on to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.cart2.CheckoutPageComponent;
import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.CheckoutInspirePointsView;
import com.norvabex.android.common.view.ErrorPageView;
import com.norvabex.android.common.view.SaqNestedScrollView;
import com.norvabex.android.common.view.SaqRecyclerView;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

/**
 * Abstract holder for the checkout page views and for the included bindings headerContent,
 * summaryContent and priceSummary. The generated subclass resolves them and implements setModel.
 */
public abstract class ActivityShoppingCartBinding extends ViewDataBinding {
   public final AppBarLayout appBar;
   public final FrameLayout bottomFrame;
   public final FrameLayout contentFrame;
   public final ErrorPageView errorPage;
   public final SaqRecyclerView footerList;
   /**
    * An included layout's binding, so the header's views are reached through this object and not
    * through fields of this class.
    */
   public final ViewShoppingCartPromotionBinding headerContent;
   public final SaqRecyclerView itemList;
   public final FrameLayout loadingOverlay;
   public final CheckoutInspirePointsView pointsView;
   /**
    * Also an included binding; the bottom price area's views live on it.
    */
   public final ViewShoppingCartBottomBinding priceSummary;
   public final AccessibleMaterialProgressBar progressBar;
   public final ConstraintLayout rootLayout;
   public final SaqNestedScrollView scrollContainer;
   public final SaqRecyclerView secondaryList;
   /**
    * The third included binding, for the shipping summary.
    */
   public final CheckoutShippingBinding summaryContent;
   public final TextView titleText;
   public final ToolbarView toolbar;
   public final UnderlinedTextView underlinedTitle;
   /**
    * Starts null because the constructor never assigns it; the subclass's setModel sets it.
    */
   protected CheckoutPageComponent model;

   /**
    * Parameters are positional and in a different order from the fields. The three FrameLayout and
    * the three SaqRecyclerView arguments share a type, so a swapped pair still compiles but wires
    * the wrong views.
    */
   protected ActivityShoppingCartBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, FrameLayout loadingOverlay, FrameLayout contentFrame, FrameLayout bottomFrame, AppBarLayout appBar, ViewShoppingCartPromotionBinding headerContent, ConstraintLayout rootLayout, SaqNestedScrollView scrollContainer, SaqRecyclerView itemList, SaqRecyclerView secondaryList, SaqRecyclerView footerList, CheckoutShippingBinding summaryContent, ViewShoppingCartBottomBinding priceSummary, CheckoutInspirePointsView pointsView, UnderlinedTextView underlinedTitle, AccessibleMaterialProgressBar progressBar, ToolbarView toolbar, ErrorPageView errorPage) {
      // localFieldCount sizes ViewDataBinding's table of observed slots, so it must equal the
      // number of observables the subclass registers.
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.loadingOverlay = loadingOverlay;
      this.contentFrame = contentFrame;
      this.bottomFrame = bottomFrame;
      this.appBar = appBar;
      this.headerContent = headerContent;
      this.rootLayout = rootLayout;
      this.scrollContainer = scrollContainer;
      this.itemList = itemList;
      this.secondaryList = secondaryList;
      this.footerList = footerList;
      this.summaryContent = summaryContent;
      this.priceSummary = priceSummary;
      this.pointsView = pointsView;
      this.underlinedTitle = underlinedTitle;
      this.progressBar = progressBar;
      this.toolbar = toolbar;
      this.errorPage = errorPage;
   }

   /**
    * Abstract so each layout's implementation decides which views the model drives and how a
    * change is bound.
    */
   public abstract void setModel(CheckoutPageComponent model);
}
