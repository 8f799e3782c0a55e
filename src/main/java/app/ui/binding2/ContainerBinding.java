/*
 * Base binding that exposes one LinearLayout as container; a subclass passes the root, its local
 * field count and that layout to the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    protected ContainerBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout linearLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = linearLayout;
    }

}
