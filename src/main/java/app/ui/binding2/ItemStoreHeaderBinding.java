/*
 * Gives data-binding subclasses one public TextView field, set in the constructor after the
 * ViewDataBinding superclass is built from the binding component, root view and count of observed
 * slots.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base exposing one text view, fixed at construction.
 */
public abstract class ItemStoreHeaderBinding extends ViewDataBinding {

    // views
    public final TextView textView;
    
    protected ItemStoreHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
