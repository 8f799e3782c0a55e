/*
 * Exposes one FrameLayout as a public final field; the subclass constructor supplies it together
 * with the root view and the count of observed fields handed to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a single FrameLayout container passed in by a subclass.
 */
public abstract class ViewFragmentContainerBinding extends ViewDataBinding {
    public final FrameLayout container;


    protected ViewFragmentContainerBinding(Object bindingComponent, View root, int localFieldCount
        ,FrameLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
