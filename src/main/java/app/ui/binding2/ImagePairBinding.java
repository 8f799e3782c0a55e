/*
 * Abstract base holding two image views and a divider as public final fields set by the
 * constructor, plus a PaymentMethodItem view model field that only subclasses can reach, since no
 * accessor is declared here.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.payment.PaymentMethodItem;

public abstract class ImagePairBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final View divider;
    protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftImage
        , ImageView rightImage
        , View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.divider = divider;
    }
    protected PaymentMethodItem viewModel;
}
