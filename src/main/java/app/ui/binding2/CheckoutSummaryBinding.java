/*
 * Exposes the views of an order summary block as final fields fixed by the protected constructor.
 * These are subtotal, total, shipping and note texts, several row containers, a tag flow layout, a
 * promo link, legal text, two buttons and two nested bindings. Subclasses bind a TopPicksItemModel
 * into them through setViewModel, with mViewModel left for their use.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.product2.TopPicksItemModel;

public abstract class CheckoutSummaryBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout summaryContainer;
    @NonNull
    public final android.widget.LinearLayout totalsContainer;
    @NonNull
    public final android.widget.TextView subtotalText;
    @NonNull
    public final android.widget.TextView totalText;
    /**
     * FlexboxLayout wraps its children onto new lines as width runs out, so any number of tags can
     * be laid out here.
     */
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout tagsLayout;
    @NonNull
    public final View divider;
    /**
     * A nested binding of type ViewAllReviewsBinding, not a view; its inner views are reached
     * through it.
     */
    @NonNull
    public final ViewAllReviewsBinding listScreen;
    @NonNull
    public final android.widget.TextView shippingText;
    @NonNull
    public final android.widget.LinearLayout taxContainer;
    @NonNull
    public final android.widget.LinearLayout discountContainer;
    @NonNull
    public final android.widget.LinearLayout feesContainer;
    @NonNull
    public final com.dralanor.coffeeshop.view.UnderlinedTextView promoText;
    @NonNull
    public final android.widget.LinearLayout actionsContainer;
    @NonNull
    public final android.widget.TextView noteText;
    /**
     * Also a nested binding; ListActionBinding's own fields hold the views of that included
     * layout.
     */
    @NonNull
    public final ListActionBinding actionList;
    @NonNull
    public final com.norvabex.android.view.HtmlTextView legalText;
    @NonNull
    public final android.widget.Button primaryButton;
    @NonNull
    public final android.widget.Button secondaryButton;
    protected TopPicksItemModel mViewModel;

    /**
     * Arguments are matched by position. Six LinearLayouts, four TextViews and two Buttons share
     * types, so an argument placed in the wrong slot still compiles but binds the wrong view.
     */
    protected CheckoutSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout summaryContainer
        , android.widget.LinearLayout totalsContainer
        , android.widget.TextView subtotalText
        , android.widget.TextView totalText
        , com.google.android.flexbox.FlexboxLayout tagsLayout
        , View divider
        , ViewAllReviewsBinding listScreen
        , android.widget.TextView shippingText
        , android.widget.LinearLayout taxContainer
        , android.widget.LinearLayout discountContainer
        , android.widget.LinearLayout feesContainer
        , com.dralanor.coffeeshop.view.UnderlinedTextView promoText
        , android.widget.LinearLayout actionsContainer
        , android.widget.TextView noteText
        , ListActionBinding actionList
        , com.norvabex.android.view.HtmlTextView legalText
        , android.widget.Button primaryButton
        , android.widget.Button secondaryButton
        ) {
        // Must run first so the base binding knows its root view and how many observable fields
        // the subclass will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.summaryContainer = summaryContainer;
        this.totalsContainer = totalsContainer;
        this.subtotalText = subtotalText;
        this.totalText = totalText;
        this.tagsLayout = tagsLayout;
        this.divider = divider;
        this.listScreen = listScreen;
        this.shippingText = shippingText;
        this.taxContainer = taxContainer;
        this.discountContainer = discountContainer;
        this.feesContainer = feesContainer;
        this.promoText = promoText;
        this.actionsContainer = actionsContainer;
        this.noteText = noteText;
        this.actionList = actionList;
        this.legalText = legalText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
    /**
     * Accepts null; each concrete subclass decides how the model reaches the views above.
     */
    public abstract void setViewModel(@Nullable TopPicksItemModel viewModel);
}
