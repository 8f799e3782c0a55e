/*
 * Abstract data-binding base for a layout with a required Spinner and an optional label TextView,
 * bound to a FormState view model that a subclass receives through setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.fields.FormState;

public abstract class SpinnerBinding extends ViewDataBinding {

    @NonNull
    public final Spinner spinner;

    @Nullable
    public final TextView label;

    @Nullable
    protected FormState viewModel;

    protected SpinnerBinding(Object _bindingComponent, View root, int _localFieldCount, Spinner spinner, TextView label) {
        super(_bindingComponent, root, _localFieldCount);
        this.spinner = spinner;
        this.label = label;
    }

    public abstract void setViewModel(@Nullable FormState viewModel);

}
