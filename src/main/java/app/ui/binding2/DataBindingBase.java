package app.ui.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import checkout.shipping2.ShippingMethodModel;

/**
 * Base of the delivery-method chooser's bindings (view_choose_delivery_method_content, both
 * widths): the shipping methods they show come in as one item.
 */
public abstract class DataBindingBase extends ViewDataBinding {
    @Nullable
    protected ShippingMethodModel item;

    protected DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable ShippingMethodModel item);
}
