/*
 * Abstract data binding that keeps a root view reference and a DeliveryDateModel item, which
 * subclasses receive through setItem.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.checkout.delivery2.DeliveryDateModel;

public abstract class ItemBindingBase extends ViewDataBinding {
    public final View mRoot;
    protected DeliveryDateModel mItem;

    /**
     * localFieldCount is passed straight to ViewDataBinding.
     */
    protected ItemBindingBase(Object bindingComponent, View view, int localFieldCount, View root) {
        super(bindingComponent, view, localFieldCount);
        this.mRoot = root;
    }
    public abstract void setItem(DeliveryDateModel item);


}
