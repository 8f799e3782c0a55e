/*
 * Holds the views of a product cell layout as public final fields, plus the item model that a
 * subclass's setViewModel pushes into those views. Two constructors cover two cell shapes. One
 * receives every product view and leaves the included binding null; the other receives only an
 * included rating binding and leaves every product view null. Code that reads these fields must
 * null-check according to which constructor built the instance.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.ProductNameTextView;
import com.norvabex.android.productdetails.ProductAvailabilityView;
import com.willy.ratingbar.BaseRatingBar;

public abstract class BaseProductBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final ImageView thumbnailImage;
    public final ImageView favoriteImage;
    public final TextView nameText;
    public final ImageView badgeImage;
    public final ImageView shareImage;
    public final TextView priceText;
    public final TextView oldPriceText;
    public final TextView stockText;
    public final LinearLayout ratingContainer;
    public final ProductNameTextView productNameText;
    public final ProductAvailabilityView availabilityView;
    public final UnderlinedTextView detailsLink;
    public final BaseRatingBar ratingBar;
    public final View divider;
    /**
     * Non-null only when built through the second constructor; the first constructor always
     * assigns null here.
     */
    public final RatingBinding included;
    /**
     * Stored only by the subclass's setViewModel; nothing in this class reads or writes it, so it
     * stays null until that setter runs.
     */
    protected app.product2.TopPicksItemModel viewModel;

    protected BaseProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, ImageView thumbnailImage, ImageView favoriteImage,
            TextView nameText, ImageView badgeImage,
            ImageView shareImage, TextView priceText, TextView oldPriceText, TextView stockText,
            LinearLayout ratingContainer, ProductNameTextView productNameText,
            ProductAvailabilityView availabilityView,
            UnderlinedTextView detailsLink, BaseRatingBar ratingBar, View divider) {
        // The base class must be set up with the binding component, root view and count of
        // observed local fields before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.thumbnailImage = thumbnailImage;
        this.favoriteImage = favoriteImage;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.shareImage = shareImage;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.stockText = stockText;
        this.ratingContainer = ratingContainer;
        this.productNameText = productNameText;
        this.availabilityView = availabilityView;
        this.detailsLink = detailsLink;
        this.ratingBar = ratingBar;
        this.divider = divider;
        this.included = null;
    }

    /**
     * For cells whose whole content is one included layout; the product views stay null.
     */
    protected BaseProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RatingBinding included) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = null;
        this.thumbnailImage = null;
        this.favoriteImage = null;
        this.nameText = null;
        this.badgeImage = null;
        this.shareImage = null;
        this.priceText = null;
        this.oldPriceText = null;
        this.stockText = null;
        this.ratingContainer = null;
        this.productNameText = null;
        this.availabilityView = null;
        this.detailsLink = null;
        this.ratingBar = null;
        this.divider = null;
        this.included = included;
    }

    /**
     * Each concrete subclass implements this; the parameter is marked nullable, so passing null to
     * clear the cell is part of the contract.
     */
    public abstract void setViewModel(@Nullable app.product2.TopPicksItemModel viewModel);
}
