/*
 * Holds the views of a product details layout as public final fields, together with a ProductBase
 * view model that subclasses set and bind. A subclass passes each view into the single
 * constructor, which stores it as given, so the references are fixed once the binding exists. The
 * constructor's parameter order differs from the field order, so arguments must follow the
 * parameter list.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.ProductNameTextView;
import com.norvabex.android.view.StrikeThroughTextView;
import com.willy.ratingbar.BaseRatingBar;

import productdetail.ProductBase;

/**
 * Base for product detail bindings. It holds the view references a subclass passes in, plus the
 * ProductBase variable.
 */
public abstract class ProductDetailsBindingBase extends ViewDataBinding {

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final ImageView iconFive;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final LinearLayout detailsContainer;

    @NonNull
    public final Barrier barrierBottom;

    @NonNull
    public final Barrier barrierTop;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final StrikeThroughTextView strikeThroughPrice;

    @NonNull
    public final ImageView imageView;

    /**
     * Holds an included layout's binding rather than a view; that layout's views are reached
     * through it.
     */
    @NonNull
    public final InfoItemBinding includedLabel;

    @NonNull
    public final ProductNameTextView productName;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView availabilityView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final BaseRatingBar ratingBar;

    /**
     * Protected so a subclass can read and replace the current model during its binding pass;
     * nothing in this class assigns it, so it starts null.
     */
    @Nullable
    protected ProductBase viewModel;

    /**
     * The parameter order is the contract for subclasses: each argument is stored as passed into
     * the field of the same name.
     */
    protected ProductDetailsBindingBase(Object bindingComponent, View root, int localFieldCount
            , TextView titleView
            , LinearLayout contentContainer
            , InfoItemBinding includedLabel
            , ImageView iconOne
            , ImageView iconTwo
            , ImageView iconThree
            , ImageView iconFour
            , TextView subtitleView
            , Barrier barrierTop
            , TextView priceView
            , ImageView iconFive
            , TextView detailView
            , TextView actionView
            , BaseRatingBar ratingBar
            , Barrier barrierBottom
            , StrikeThroughTextView strikeThroughPrice
            , LinearLayout detailsContainer
            , TextView titleTextView
            , ImageView imageView
            , ProductNameTextView productName
            , TextView availabilityView
    ) {
        // localFieldCount sets how many observable slots, numbered from 0, a subclass can register
        // through updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.contentContainer = contentContainer;
        this.includedLabel = includedLabel;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.subtitleView = subtitleView;
        this.barrierTop = barrierTop;
        this.priceView = priceView;
        this.iconFive = iconFive;
        this.detailView = detailView;
        this.actionView = actionView;
        this.ratingBar = ratingBar;
        this.barrierBottom = barrierBottom;
        this.strikeThroughPrice = strikeThroughPrice;
        this.detailsContainer = detailsContainer;
        this.titleTextView = titleTextView;
        this.imageView = imageView;
        this.productName = productName;
        this.availabilityView = availabilityView;
    }

}
