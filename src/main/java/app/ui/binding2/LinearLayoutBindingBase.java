/*
 * Base for data bindings rooted in a LinearLayout: the constructor forwards the common arguments
 * to ViewDataBinding and stores the root layout in a public final field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout mRootLayout;

    protected LinearLayoutBindingBase(@NonNull Object bindingComponent, @NonNull View root,
            int localFieldCount, @NonNull LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.mRootLayout = rootLayout;
    }

}
