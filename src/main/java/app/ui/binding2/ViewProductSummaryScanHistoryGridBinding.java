/*
 * Keeps typed references to the views of a product summary layout for the binding to use. The
 * constructor forwards obj, view and i to ViewDataBinding, then assigns each remaining argument to
 * a final field, so those references cannot change after construction; model alone stays mutable.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.ProductNameTextView;
import com.norvabex.android.view.StrikeThroughTextView;
import com.willy.ratingbar.BaseRatingBar;

import productdetail.ProductBase;

/**
 * Holds the views of a product item layout plus the nested priceInclude binding. model is set by
 * subclasses.
 */
public abstract class ViewProductSummaryScanHistoryGridBinding extends ViewDataBinding {
    /**
     * All view fields are public final and set once in the constructor; their declaration order
     * here differs from the assignment order, which follows the arguments.
     */
    public final ImageView badgeIcon;
    public final Barrier contentBarrier;
    public final LinearLayout contentLayout;
    public final ImageView brandImage;
    public final ImageView cartIcon;
    public final TextView brandText;
    public final TextView countText;
    public final View dividerView;
    public final TextView availabilityText;
    public final LinearLayout footerLayout;
    public final ProductNameTextView nameView;
    public final ImageView productImage;
    public final TextView titleText;
    /**
     * Unlike the other fields, priceInclude is a nested binding rather than a view; the subclass
     * hands it a view model and then runs its bindings through executeBindingsOn.
     */
    public final InfoItemBinding priceInclude;
    /**
     * Left null by the constructor; it holds a value only once a subclass assigns it, so code
     * reading it has to allow for null.
     */
    protected ProductBase model;
    public final ImageView wishlistIcon;
    public final ImageView closeIcon;
    public final TextView priceText;
    public final TextView oldPriceText;
    public final BaseRatingBar ratingBar;
    public final StrikeThroughTextView strikeThroughPrice;
    public final View separatorView;
    public final TextView subtitleText;

    /**
     * The arguments are positional. Many share a type (seven ImageViews, several TextViews and
     * LinearLayouts), so reordering them compiles but attaches fields to the wrong views. The
     * order shown must match the subclass constructor casts.
     */
    protected ViewProductSummaryScanHistoryGridBinding(Object obj, View view, int i, View view2, LinearLayout linearLayout, InfoItemBinding infoItemBinding, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView, Barrier barrier, View view3, ImageView imageView5, TextView textView2, TextView textView3, BaseRatingBar baseRatingBar, StrikeThroughTextView strikeThroughTextView, LinearLayout linearLayout2, TextView textView4, ImageView imageView6, TextView textView5, TextView textView6, ProductNameTextView productNameTextView, TextView textView7) {
        // The int i is passed straight through; the subclass supplies 18, its count of locally
        // observed fields.
        super(obj, view, i);
        // view2 is the first argument after the three forwarded to super, so it becomes
        // dividerView.
        this.dividerView = view2;
        this.contentLayout = linearLayout;
        this.priceInclude = infoItemBinding;
        this.productImage = imageView;
        this.wishlistIcon = imageView2;
        this.cartIcon = imageView3;
        this.badgeIcon = imageView4;
        this.titleText = textView;
        this.contentBarrier = barrier;
        this.separatorView = view3;
        this.closeIcon = imageView5;
        this.priceText = textView2;
        this.oldPriceText = textView3;
        this.ratingBar = baseRatingBar;
        this.strikeThroughPrice = strikeThroughTextView;
        this.footerLayout = linearLayout2;
        this.brandText = textView4;
        this.brandImage = imageView6;
        this.subtitleText = textView5;
        this.availabilityText = textView6;
        this.nameView = productNameTextView;
        this.countText = textView7;
    }
}
