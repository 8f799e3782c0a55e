/*
 * Abstract data-binding base with no views of its own; it declares a protected ItemModel slot and
 * leaves setItem for subclasses to implement.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import item.ItemModel;

public abstract class BaseItemBinding extends ViewDataBinding {

    // variables
    protected ItemModel mItem;
    protected BaseItemBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setItem(ItemModel item);
}
