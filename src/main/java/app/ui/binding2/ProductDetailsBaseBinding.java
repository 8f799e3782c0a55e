/*
 * Abstract data-binding base for a product details layout. It keeps final references to the name,
 * image, price, rating bar, review count, both dividers, description and link views, plus a
 * nullable ReviewHeaderViewModel slot for subclasses to fill. Its constructor hands the binding
 * component, root and local field count to ViewDataBinding, then stores each view a subclass
 * passes in.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.review3.ReviewHeaderViewModel;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.willy.ratingbar.BaseRatingBar;

public abstract class ProductDetailsBaseBinding extends ViewDataBinding  {

    @Nullable
    public final TextView descriptionText;
    @Nullable
    public final View dividerBottom;
    @Nullable
    public final View dividerTop;
    @Nullable
    public final ImageView imageView;
    @Nullable
    public final TextView nameText;
    @Nullable
    public final TextView priceText;
    @Nullable
    public final UnderlinedTextView linkText;
    @Nullable
    public final BaseRatingBar ratingBar;
    @Nullable
    public final TextView reviewCountText;

    @Nullable
    protected ReviewHeaderViewModel viewModel;

    protected ProductDetailsBaseBinding(Object bindingComponent, View root, int localFieldId
            , TextView nameText
            , ImageView imageView
            , TextView priceText
            , BaseRatingBar ratingBar
            , TextView reviewCountText
            , View dividerTop
            , TextView descriptionText
            , View dividerBottom
            , UnderlinedTextView linkText
             ) {
        super(bindingComponent, root, localFieldId);
        this.nameText = nameText;
        this.imageView = imageView;
        this.priceText = priceText;
        this.ratingBar = ratingBar;
        this.reviewCountText = reviewCountText;
        this.dividerTop = dividerTop;
        this.descriptionText = descriptionText;
        this.dividerBottom = dividerBottom;
        this.linkText = linkText;
    }
}
