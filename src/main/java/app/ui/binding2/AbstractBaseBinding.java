/*
 * Abstract data-binding base that passes its three constructor arguments straight to
 * ViewDataBinding and adds nothing else.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBaseBinding extends ViewDataBinding {
    protected AbstractBaseBinding(final Object component, final View view, final int localFieldCount) {
        super(component, view, localFieldCount);
    }
}
