/*
 * Abstract base that adds a LabelPair view model field for subclasses on top of the plain
 * ViewDataBinding lifecycle.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.form.LabelPair;

public abstract class BaseViewModelBinding extends ViewDataBinding {

    protected BaseViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    protected LabelPair viewModel;
}
