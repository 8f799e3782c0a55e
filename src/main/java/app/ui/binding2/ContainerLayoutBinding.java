/*
 * Abstract binding for the container layout that exposes its FrameLayout. The static factories
 * inflate that layout and return the binding the data binding library creates for it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

public abstract class ContainerLayoutBinding extends ViewDataBinding {

    // views
    public final FrameLayout container;

    public static ContainerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContainerLayoutBinding inflateComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates ResourceIds.containerLayout through the library. The cast throws
        // ClassCastException if the binding created for that layout is not a
        // ContainerLayoutBinding.
        return (ContainerLayoutBinding)inflateInternal(inflater, ResourceIds.containerLayout, root, attachToRoot, bindingComponent);
    }

    protected ContainerLayoutBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
