/*
 * Abstract data-binding base holding one reference, the binding of an included layout, which
 * subclasses pass in and the constructor stores after ViewDataBinding is initialized.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class IncludedLayoutBinding extends androidx.databinding.ViewDataBinding {

    protected IncludedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.ui.binding2.ProductDetailsBaseBinding contentBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentBinding = contentBinding;
    }
    @NonNull
    public final app.ui.binding2.ProductDetailsBaseBinding contentBinding;
}
