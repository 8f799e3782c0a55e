/*
 * Abstract binding for a layout with a FrameLayout container and a TextView label, both set by
 * subclass constructors, and a TextModel view model field left to subclasses.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import textview.TextModel;

public abstract class TitledContainerBinding extends ViewDataBinding {

    // views
    public final FrameLayout container;
    public final TextView label;
    protected TextModel viewModel;

    protected TitledContainerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.label = label;
    }
}
