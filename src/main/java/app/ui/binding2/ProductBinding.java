/*
 * Exposes final references to the views of a product screen: an app bar, a toolbar, a nested
 * scroll view, a rating bar, several text labels, two EditText fields and a loading button. It
 * also carries a RatingViewModel variable. A subclass finds the views, passes all nineteen through
 * the protected constructor and implements setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.review3.RatingViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.LoadingRoundedButton;
import com.norvabex.android.common.view.ProductNameTextView;
import com.norvabex.android.common.view.SaqNestedScrollView;
import com.norvabex.android.common.view.ToolbarView;
import com.willy.ratingbar.BaseRatingBar;

public abstract class ProductBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SaqNestedScrollView scrollView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ImageView receiptImage;

    @NonNull
    public final ProductNameTextView productName;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final BaseRatingBar ratingBar;

    @NonNull
    public final TextView reviewCount;

    @NonNull
    public final TextView brandLabel;

    @NonNull
    public final EditText reviewInput;

    @NonNull
    public final View divider;

    @NonNull
    public final LoadingRoundedButton addToCartButton;

    @NonNull
    public final TextView stockLabel;

    @NonNull
    public final TextView stockLevelLabel;

    @NonNull
    public final TextView deliveryLabel;

    @NonNull
    public final EditText returnPolicyText;

    @NonNull
    public final ToolbarView toolbar;

    /**
     * Holds the last model given to setViewModel so the subclass can read it while binding. It is
     * null until one is set or after it is cleared.
     */
    protected RatingViewModel viewModel;

    /**
     * Each view is assigned once to a final field annotated NonNull, so callers can dereference
     * the fields without checks as long as every argument is a real view. _localFieldCount goes to
     * ViewDataBinding to size its observer table.
     */
    protected ProductBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, ConstraintLayout contentLayout, SaqNestedScrollView scrollView, FrameLayout frameContainer, ConstraintLayout footerLayout, ImageView receiptImage, ProductNameTextView productName, TextView priceLabel, BaseRatingBar ratingBar, TextView reviewCount, TextView brandLabel, EditText reviewInput, View divider, LoadingRoundedButton addToCartButton, TextView stockLabel, TextView stockLevelLabel, TextView deliveryLabel, EditText returnPolicyText, ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.frameContainer = frameContainer;
        this.footerLayout = footerLayout;
        this.receiptImage = receiptImage;
        this.productName = productName;
        this.priceLabel = priceLabel;
        this.ratingBar = ratingBar;
        this.reviewCount = reviewCount;
        this.brandLabel = brandLabel;
        this.reviewInput = reviewInput;
        this.divider = divider;
        this.addToCartButton = addToCartButton;
        this.stockLabel = stockLabel;
        this.stockLevelLabel = stockLevelLabel;
        this.deliveryLabel = deliveryLabel;
        this.returnPolicyText = returnPolicyText;
        this.toolbar = toolbar;
    }

    /**
     * Nullable, so passing null detaches the model; which views change in response is left to the
     * implementing subclass.
     */
    public abstract void setViewModel(@Nullable RatingViewModel viewModel);

}
