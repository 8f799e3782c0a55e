/*
 * Abstract binding for the no-internet layout that keeps its single TextView and offers static
 * inflate methods returning the typed binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

public abstract class ViewNoInternetBinding extends ViewDataBinding {

    // views
    public final TextView mText;
    protected ViewNoInternetBinding(Object bindingComponent, View root, int localFieldCount
        , TextView text
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mText = text;
    }
    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component, so callers
     * need not pass one.
     */
    public static ViewNoInternetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates ResourceIds.noInternetLayout under root, attaching it only when
     * attachToRoot is true, and returns the binding created for it.
     */
    @Deprecated
    public static ViewNoInternetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if ResourceIds.noInternetLayout inflates to a ViewNoInternetBinding.
        return (ViewNoInternetBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.noInternetLayout, root, attachToRoot, bindingComponent);
    }
}
