/*
 * Base binding for a layout with a single image view. It keeps that view as a field and a checkout
 * page model as its bindable variable, which each subclass stores and binds through setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.checkout.delivery.CheckoutPageBase;

public abstract class ImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @Bindable
    protected CheckoutPageBase viewModel;

    protected ImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    public abstract void setViewModel(@Nullable CheckoutPageBase viewModel);
}
