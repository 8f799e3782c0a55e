/*
 * Abstract holder for a single FrameLayout reference, passed in by the subclass and stored
 * unchanged, with the first three arguments going to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleFrameBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootLayout;

    protected SingleFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rootLayout
     ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
