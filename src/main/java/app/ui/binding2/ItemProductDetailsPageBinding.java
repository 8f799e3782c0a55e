/*
 * Holds the views of a product details page as public final fields, plus the current
 * TopPicksItemModel behind an abstract setter. A subclass maps the inflated views and passes them
 * to the protected constructor, which stores each one exactly once. The subclass's setViewModel
 * then stores the model that getViewModel returns.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.norvabex.android.common.view.SaqScrollView;
import com.norvabex.android.productdetails.AddToCartButtonView;

import app.product2.TopPicksItemModel;

/**
 * Base exposing the product details views. Constructor parameters come in a different order from
 * the fields (stockText fourth, divider last), so subclasses must pass views in parameter order.
 * Swapping the two TextViews still compiles.
 */
public abstract class ItemProductDetailsPageBinding extends androidx.databinding.ViewDataBinding  {

    
    @NonNull
    public final AddToCartButtonView addToCartButton;

    
    @NonNull
    public final TextView descriptionText;

    
    @NonNull
    public final Guideline guideline;

    
    @NonNull
    public final ViewPrivateImportBannerBinding gallery;

    
    @NonNull
    public final ViewProductDetailsBinding quantitySelector;

    
    @NonNull
    public final SaqScrollView scrollView;

    
    @NonNull
    public final TextView stockText;

    
    @NonNull
    public final View divider;

    
    /**
     * The shown subclass hands this included binding the whole view model, so it updates only when
     * the model itself is replaced.
     */
    @NonNull
    public final ViewProductDetailImageSectionBinding variantSelector;

    @Nullable
    protected TopPicksItemModel viewModel;

    
    protected ItemProductDetailsPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AddToCartButtonView addToCartButton
        , TextView descriptionText
        , Guideline guideline
        , TextView stockText
        , ViewPrivateImportBannerBinding gallery
        , ViewProductDetailImageSectionBinding variantSelector
        , ViewProductDetailsBinding quantitySelector
        , SaqScrollView scrollView
        , View divider
        ) {
        // Java requires the superclass call first. _localFieldCount sets how many observable slots
        // the subclass may register through updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.addToCartButton = addToCartButton;
        this.descriptionText = descriptionText;
        this.guideline = guideline;
        this.stockText = stockText;
        this.gallery = gallery;
        this.variantSelector = variantSelector;
        this.quantitySelector = quantitySelector;
        this.scrollView = scrollView;
        this.divider = divider;
    }




    /**
     * The shown subclass registers the model in observation slot 7 before storing it. It then
     * marks the model dirty and requests a rebind, so the views refresh on the next pass.
     */
    public abstract void setViewModel(@Nullable TopPicksItemModel viewModel);

    /**
     * Returns the protected field, which stays null until a subclass assigns it.
     */
    @Nullable
    public TopPicksItemModel getViewModel() {
        return viewModel;
    }
}
