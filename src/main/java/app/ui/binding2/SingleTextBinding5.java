package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base exposing one text view, fixed at construction.
 */
public abstract class SingleTextBinding5 extends ViewDataBinding {

    // views
    public final TextView textView;
    
    protected SingleTextBinding5(Object bindingComponent, View root, int localFieldCount
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
