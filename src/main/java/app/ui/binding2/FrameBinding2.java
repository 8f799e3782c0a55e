package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a single FrameLayout container passed in by a subclass.
 */
public abstract class FrameBinding2 extends ViewDataBinding {
    public final FrameLayout container;


    protected FrameBinding2(Object bindingComponent, View root, int localFieldCount
        ,FrameLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
