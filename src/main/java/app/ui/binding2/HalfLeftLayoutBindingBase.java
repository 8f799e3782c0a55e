/*
 * Base for data bindings whose root is a HalfLeftCoordinatorLayout: the constructor passes the
 * shared arguments up to ViewDataBinding and keeps the given root in a public final field for
 * subclasses and callers.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.HalfLeftCoordinatorLayout;

public abstract class HalfLeftLayoutBindingBase extends ViewDataBinding {
    @NonNull
    public final HalfLeftCoordinatorLayout mRootLayout;

    protected HalfLeftLayoutBindingBase(@NonNull Object bindingComponent, @NonNull View root,
            int localFieldCount, @NonNull HalfLeftCoordinatorLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.mRootLayout = rootLayout;
    }

}
