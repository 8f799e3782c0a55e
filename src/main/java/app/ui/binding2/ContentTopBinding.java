/*
 * Holds a container view and a title text view for a layout whose bindable variable is a content
 * view model; subclasses supply the binding logic, and this base declares no setter for that
 * variable.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import content.ContentViewModel;

public abstract class ContentTopBinding extends ViewDataBinding {

    @NonNull
    public final View container;
    @NonNull
    public final TextView titleText;

    @Bindable
    protected ContentViewModel viewModel;

    protected ContentTopBinding(Object bindingComponent, View root, int localFieldCount, View container, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
    }
}
