/*
 * Abstract data-binding base that holds one TextView, which subclasses pass in through the
 * constructor along with the usual ViewDataBinding arguments.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {

    public final TextView textView;

    protected AbstractTextBinding(final Object component, final View view, final int localFieldCount, final TextView textView) {
        super(component, view, localFieldCount);
        this.textView = textView;
    }
}
