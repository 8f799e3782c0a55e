/*
 * Abstract binding for a frame container layout with a divider, plus static factories that inflate
 * that layout. inflate supplies the default binding component to inflateWithComponent. That method
 * inflates the layout resource through ViewDataBinding and casts the result to this type. The
 * constructor only stores the two views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

public abstract class FrameContainerBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final View divider;

    public static FrameContainerBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflateWithComponent(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrameContainerBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attachToRoot, Object component) {
        // The cast holds only if the binding created for this layout id is a subclass of this
        // type. As with LayoutInflater, attachToRoot decides whether the inflated view is added to
        // container.
        return (FrameContainerBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.FRAME_CONTAINER, container, attachToRoot, component);
    }

    protected FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider = divider;
    }
}
