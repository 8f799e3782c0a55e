/*
 * Holds the views of a shipping method section and a ShippingMethodModel slot. The section has
 * three method option views, a summary text, spacer and divider views, and the root layout. A
 * concrete subclass passes the views to the constructor in this parameter order and provides
 * setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import checkout.shipping2.ShippingMethodModel;

import com.norvabex.android.shoppingcart.components.CheckoutShippingMethodView;

public abstract class CheckoutShippingBinding extends ViewDataBinding {
    public final View divider;
    public final CheckoutShippingMethodView standardOption;
    public final CheckoutShippingMethodView expressOption;
    public final View spacer;
    public final CheckoutShippingMethodView pickupOption;
    public final TextView summaryText;
    public final View separator;
    public final ConstraintLayout rootLayout;

    /**
     * Protected so the subclass's setter and binding code can reach it; nothing in this class
     * assigns it, so it stays null until the subclass sets it.
     */
    protected ShippingMethodModel viewModel;

    /**
     * Arguments are positional, and the three CheckoutShippingMethodView parameters share a type,
     * so passing them swapped still compiles but attaches each option to the wrong field.
     */
    protected CheckoutShippingBinding(Object bindingComponent, View root, int localFieldCount
        ,View divider
        , CheckoutShippingMethodView standardOption
        , CheckoutShippingMethodView expressOption
        , View spacer
        , CheckoutShippingMethodView pickupOption
        , TextView summaryText
        , View separator
        , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.standardOption = standardOption;
        this.expressOption = expressOption;
        this.spacer = spacer;
        this.pickupOption = pickupOption;
        this.summaryText = summaryText;
        this.separator = separator;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(ShippingMethodModel viewModel);
}
