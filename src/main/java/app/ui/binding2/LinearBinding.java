/*
 * Gives callers typed access to the single LinearLayout root of a layout with no data variables;
 * subclasses locate it and pass it in.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout root;

    protected LinearBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

}
