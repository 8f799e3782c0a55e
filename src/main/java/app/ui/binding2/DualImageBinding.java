/*
 * Holds the two image views and the divider of a data-bound layout as public final fields,
 * assigned once in the constructor; it binds no data itself.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class DualImageBinding extends ViewDataBinding {
    public final View divider;
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    protected DualImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon2, ImageView rightIcon2, View divider2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon2;
        this.rightIcon = rightIcon2;
        this.divider = divider2;
    }
}
