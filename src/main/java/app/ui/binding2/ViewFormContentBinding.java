/*
 * Base binding for the address form content, holding its button, error text, two containers,
 * content layout and checkbox, plus an AddressFormViewModel. The constructor stores each view once
 * in a final field, and subclasses bind the model through setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.addressbook.AddressFormViewModel;

import com.norvabex.android.shippingaddress.FormCheckboxView;

public abstract class ViewFormContentBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final LinearLayout fieldsContainer;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final FormCheckboxView checkbox;

    @Bindable
    protected AddressFormViewModel viewModel;

    /**
     * Subclasses must keep this parameter order. fieldsContainer and footerContainer are both
     * LinearLayout, so swapping them compiles but fills the wrong container.
     */
    protected ViewFormContentBinding(Object bindingComponent, View root, int localFieldCount, Button submitButton, TextView errorText, LinearLayout fieldsContainer, ConstraintLayout contentLayout, LinearLayout footerContainer, FormCheckboxView checkbox) {
        // super must run first; localFieldCount is the number of observable slots a subclass
        // registers.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.errorText = errorText;
        this.fieldsContainer = fieldsContainer;
        this.contentLayout = contentLayout;
        this.footerContainer = footerContainer;
        this.checkbox = checkbox;
    }

    public abstract void setViewModel(@Nullable AddressFormViewModel viewModel);
}
