package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A card around the included review header content. It declares no bindable variable.
 */
public abstract class ReviewCardBinding extends ViewDataBinding {
    @NonNull
    public final ProductDetailsBaseBinding header;

    protected ReviewCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProductDetailsBaseBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
    }
}
