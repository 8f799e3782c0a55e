/*
 * Base for bindings that expose no views by id but take a RowModel variable; subclasses implement
 * setViewModel and read the stored model while binding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.row.RowModel;

public abstract class ViewModelBinding extends ViewDataBinding {
    protected RowModel viewModel;

    protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable RowModel viewModel);
}
