package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A frame around the included grid product summary content. It declares no bindable variable.
 */
public abstract class ProductGridBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    protected ProductGridBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
