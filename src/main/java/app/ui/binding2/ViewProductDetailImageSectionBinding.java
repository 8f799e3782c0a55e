/*
 * Holds the image, the share button and the included image binding for the product detail image
 * section, plus the product model that setItem and getItem use. A subclass passes all three views
 * to the constructor and implements setItem.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.product2.TopPicksItemModel;

/**
 * The product detail image section: an image, a share button and the included zoomable image,
 * bound to a product item.
 */
public abstract class ViewProductDetailImageSectionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ImageButtonsBinding productImage;
    @Nullable
    protected TopPicksItemModel product;

    protected ViewProductDetailImageSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, ImageView shareButton, ImageButtonsBinding productImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.shareButton = shareButton;
        this.productImage = productImage;
    }

    public abstract void setItem(@Nullable TopPicksItemModel item);

    @Nullable
    public TopPicksItemModel getItem() {
        // ViewProductDetailImageSectionBindingW800dpImpl.setItem stores its argument in product,
        // so this returns the last item set, or null before any is set.
        return product;
    }
}
