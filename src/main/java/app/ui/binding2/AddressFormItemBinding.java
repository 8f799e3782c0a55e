/*
 * Abstract data-binding base for an address form row. It holds the row's eight views as public
 * non-null fields and a nullable PaymentSource variable. A subclass stores that variable and binds
 * it to the views through setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.shippingaddress.FormCheckboxView;

import app.payment.PaymentSource;

public abstract class AddressFormItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FormCheckboxView formCheckbox;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final View footer;
    // variables
    @Nullable
    protected PaymentSource viewModel;

    /**
     * Receives views the subclass has already located. Forwards the local field count, the number
     * of observer slots the subclass registers, to ViewDataBinding.
     */
    protected AddressFormItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FormCheckboxView formCheckbox
        , ImageView iconView
        , TextView labelView
        , ImageView arrowView
        , TextView valueView
        , ConstraintLayout container
        , View divider
        , View footer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.formCheckbox = formCheckbox;
        this.iconView = iconView;
        this.labelView = labelView;
        this.arrowView = arrowView;
        this.valueView = valueView;
        this.container = container;
        this.divider = divider;
        this.footer = footer;
    }
    /**
     * The layout's only variable; the argument may be null.
     */
    public abstract void setViewModel(@Nullable PaymentSource ViewModel);
}
