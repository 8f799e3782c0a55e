/*
 * Abstract data binding that holds one TextView and the current TextModel item. The subclass
 * passes the view to the constructor and implements setItem.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import textview.TextModel;

/**
 * One text view bound to a TextModel item.
 */
public abstract class ViewShippingAddressAddresslineBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    /**
     * The subclass's setItem assigns this, and getItem returns it as is. It is null until an item
     * is set.
     */
    @Nullable
    protected TextModel item;

    protected ViewShippingAddressAddresslineBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setItem(@Nullable TextModel item);

    @Nullable
    public TextModel getItem() {
        return item;
    }
}
