/*
 * Base binding with no view fields, only an ItemModel view model in viewModel that subclasses
 * store through setViewModel.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import item.ItemModel;

public abstract class ViewStateBinding extends ViewDataBinding {
    /**
     * Subclasses assign it; nothing here reads it.
     */
    protected ItemModel viewModel;

    protected ViewStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable item.ItemModel ViewModel);
}
