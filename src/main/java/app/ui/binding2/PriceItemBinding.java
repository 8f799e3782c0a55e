/*
 * Abstract data-binding base exposing an image view and two text views as public final fields set
 * once in the constructor, plus a protected AddressRowModel held for subclasses.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.addressbook.AddressRowModel;

public abstract class PriceItemBinding extends ViewDataBinding {

    protected AddressRowModel item;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    
    protected PriceItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , TextView titleView
        , TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Implemented by concrete subclasses, which decide how the given model reaches the three
     * views.
     */
    public abstract void setPriceItem(AddressRowModel priceItem);
}
