/*
 * Base binding for a form row with a spinner and title and subtitle texts inside a constraint
 * layout root; its bindable variable is a store delivery option model. The constructor stores the
 * four views, and each subclass implements setViewModel to store the model and bind those views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import product.topPick.StoreDeliveryOptionBase;

public abstract class SpinnerFormBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Spinner sortSpinner;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    @Bindable
    protected StoreDeliveryOptionBase viewModel;

    protected SpinnerFormBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, Spinner sortSpinner, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.sortSpinner = sortSpinner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(@Nullable StoreDeliveryOptionBase viewModel);
}
