/*
 * Abstract binding base that exposes a constraint layout and four divider views, one for each
 * edge. The constructor takes them in the order top, container, start, end, bottom, which differs
 * from the order of the field declarations, so subclasses must follow the parameter list.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DividerBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final View endDivider;
    public final View startDivider;
    public final View bottomDivider;
    public final View topDivider;

    protected DividerBinding(Object _bindingComponent, View _root, int _localFieldCount, View topDivider, ConstraintLayout container, View startDivider, View endDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.container = container;
        this.startDivider = startDivider;
        this.endDivider = endDivider;
        this.bottomDivider = bottomDivider;
    }
}
