/*
 * Abstract binding for a bare product summary view, holding nine view references and a protected
 * ProductBase item. It has no binding logic of its own; the constructor only stores the views
 * passed in.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import productdetail.ProductBase;
import com.norvabex.android.common.view.ProductNameTextView;
import com.willy.ratingbar.BaseRatingBar;

public abstract class ViewProductSummaryBareInfoBinding extends ViewDataBinding {

    public final ImageView mBadgeView;
    public final TextView mSubtitleView;
    public final TextView mTitleView;
    public final LinearLayout mInfoLayout;
    public final BaseRatingBar mRatingBar;
    public final ImageView mImageView;
    public final TextView mPriceView;
    public final ImageView mThumbView;
    public final ProductNameTextView mNameView;

    /**
     * Protected, so subclasses can read and assign the product being shown.
     */
    protected ProductBase mItem;

    /**
     * Parameters do not follow field order. The first text view becomes the title, the second the
     * subtitle and the third the price. The first image view becomes the main image, the second
     * the badge and the third the thumbnail. Passing views in another order binds them to the
     * wrong fields.
     */
    protected ViewProductSummaryBareInfoBinding(Object bindingComponent, View view, int localFieldCount,
                                  TextView textView,
                                  ImageView imageView,
                                  TextView textView2,
                                  BaseRatingBar baseRatingBar,
                                  ImageView imageView2,
                                  LinearLayout linearLayout,
                                  TextView textView3,
                                  ImageView imageView3,
                                  ProductNameTextView productNameTextView2) {
        super(bindingComponent, view, localFieldCount);
        this.mTitleView = textView;
        this.mImageView = imageView;
        this.mSubtitleView = textView2;
        this.mRatingBar = baseRatingBar;
        this.mBadgeView = imageView2;
        this.mInfoLayout = linearLayout;
        this.mPriceView = textView3;
        this.mThumbView = imageView3;
        this.mNameView = productNameTextView2;
    }
}
