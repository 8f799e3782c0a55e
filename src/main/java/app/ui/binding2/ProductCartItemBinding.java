/*
 * Holds the views of a cart item layout as public fields, for a concrete binding to fill and for
 * callers to reach directly, together with the bound cart item model. The concrete binding passes
 * every view in through the constructor and implements setItem. getItem only returns what that
 * subclass stored in item. No binding logic lives in this class.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.cart.ui.CartItemModel;
import com.norvabex.android.shoppingcart.components.ProductQuantitySection;
import com.norvabex.android.view.StrikeThroughTextView;

public abstract class ProductCartItemBinding extends ViewDataBinding {

    public final ConstraintLayout actionLayout;
    public final Barrier bottomBarrier;
    public final TextView deliveryView;
    public final TextView discountView;
    public final Barrier endBarrier;
    /**
     * Written by the subclass's setItem and read by getItem; null until something is stored.
     */
    protected CartItemModel item;

    @Nullable
    public final ViewCartQuantityUpdateBinding includedBinding;
    public final ImageView iconView;
    public final ConstraintLayout contentLayout;

    public final ConstraintLayout detailsLayout;
    public final LinearLayout infoLayout;

    public final ImageView thumbnailView;
    public final Barrier topBarrier;
    public final TextView titleView;
    public final TextView quantityLabel;
    public final TextView skuView;
    public final TextView unitPriceView;
    public final TextView subtotalView;
    public final Barrier startBarrier;
    public final ProductQuantitySection quantitySection;
    public final TextView reducedPriceView;
    public final TextView priceView;
    public final StrikeThroughTextView strikePriceView;
    public final TextView saleView;
    public final Barrier saleBarrier;
    public final ImageView badgeImage;
    public final TextView originalPriceView;
    public final TextView statusView;

    /**
     * The arguments arrive in a different order from the field declarations, so a subclass must
     * pass each view in this parameter order. Swapping two same-typed views, such as two
     * TextViews, compiles but wires the wrong views. _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected ProductCartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ConstraintLayout contentLayout,
                                     ConstraintLayout detailsLayout,
                                     TextView titleView,
                                     ImageView thumbnailView,
                                     TextView priceView,
                                     TextView originalPriceView,
                                     ImageView badgeImage,
                                     TextView discountView,
                                     TextView quantityLabel,
                                     TextView subtotalView,
                                     TextView deliveryView,
                                     TextView unitPriceView,
                                     Barrier topBarrier,
                                     Barrier bottomBarrier,
                                     Barrier startBarrier,
                                     Barrier endBarrier,
                                     ProductQuantitySection quantitySection,
                                     TextView reducedPriceView,
                                     TextView skuView,
                                     StrikeThroughTextView strikePriceView,
                                     TextView saleView,
                                     Barrier saleBarrier,
                                     TextView statusView,
                                     ConstraintLayout actionLayout,
                                     ImageView iconView,
                                     LinearLayout infoLayout,
                                     ViewCartQuantityUpdateBinding includedBinding) {
        super(_bindingComponent, _root, _localFieldCount);

        // Each argument is stored as given, with no null check.
        this.contentLayout = contentLayout;
        this.detailsLayout = detailsLayout;
        this.titleView = titleView;
        this.thumbnailView = thumbnailView;
        this.priceView = priceView;
        this.originalPriceView = originalPriceView;
        this.badgeImage = badgeImage;
        this.discountView = discountView;
        this.quantityLabel = quantityLabel;
        this.subtotalView = subtotalView;
        this.deliveryView = deliveryView;
        this.unitPriceView = unitPriceView;
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.startBarrier = startBarrier;
        this.endBarrier = endBarrier;
        this.quantitySection = quantitySection;
        this.reducedPriceView = reducedPriceView;
        this.skuView = skuView;
        this.strikePriceView = strikePriceView;
        this.saleView = saleView;
        this.saleBarrier = saleBarrier;
        this.statusView = statusView;
        this.actionLayout = actionLayout;
        this.iconView = iconView;
        this.infoLayout = infoLayout;
        this.includedBinding = includedBinding;
    }

    /**
     * Returns the stored item without triggering any rebinding; it may be null.
     */
    public CartItemModel getItem() {
        return item;
    }

    /**
     * Implementations decide how the model is stored and bound; getItem reads whatever they place
     * in item.
     */
    public abstract void setItem(@Nullable CartItemModel item);
}
