/*
 * Abstract binding for a layout with a linear root and one Boolean value. Subclasses implement
 * setValue, and boolValue is the protected field for that value, null until assigned.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    protected Boolean boolValue;

    protected ToggleBinding(final Object component, final View root, final int viewCount, final LinearLayout rootLayout) {
        super(component, root, viewCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setValue(final Boolean p0);
}
