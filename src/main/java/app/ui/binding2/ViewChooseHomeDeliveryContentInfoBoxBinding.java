/*
 * Holds the single ImageView of a checkout info box and a protected CheckoutPageBase slot for
 * subclasses to fill.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.checkout.delivery.CheckoutPageBase;

/**
 * Abstract base exposing one image view. Subclasses implement setImageItem. item is never assigned
 * here.
 */
public abstract class ViewChooseHomeDeliveryContentInfoBoxBinding extends ViewDataBinding {

    public final ImageView imageView;
    /**
     * Nothing in this class reads it, so its use depends entirely on the subclass.
     */
    protected CheckoutPageBase item;
    
    protected ViewChooseHomeDeliveryContentInfoBoxBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setImageItem(CheckoutPageBase imageItem);
}
