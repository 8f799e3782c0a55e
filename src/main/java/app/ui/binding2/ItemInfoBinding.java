/*
 * Base for a data-bound layout with a primary and a secondary text view and a LabelPair view model
 * that subclasses accept through setViewModel. getViewModel returns the protected field, which
 * stays null until a subclass assigns it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.form.LabelPair;

public abstract class ItemInfoBinding extends ViewDataBinding {
    public final TextView primaryText;
    public final TextView secondaryText;
    protected LabelPair viewModel;

    protected ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView primaryText2, TextView secondaryText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText2;
        this.secondaryText = secondaryText2;
    }

    public LabelPair getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(LabelPair labelPair);
}
