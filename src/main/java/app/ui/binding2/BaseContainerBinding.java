/*
 * Abstract base for a data binding whose layout exposes one FrameLayout, passed in by subclass
 * constructors, with a nullable hidden flag left to subclasses.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseContainerBinding extends ViewDataBinding {

    // views
    public final FrameLayout container;
    protected Boolean hidden;

    protected BaseContainerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
