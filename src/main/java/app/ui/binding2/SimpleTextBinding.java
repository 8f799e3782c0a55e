/*
 * Abstract holder for one TextView and a CartSummaryContract model; setViewModel, which binds the
 * model, is left to subclasses.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.cart.CartSummaryContract;

public abstract class SimpleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;
    /**
     * Never assigned in this class.
     */
    protected CartSummaryContract viewModel;

    protected SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
     ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    /**
     * Accepts null; subclasses decide how the model reaches textView.
     */
    public abstract void setViewModel(@Nullable CartSummaryContract viewModel);

}
