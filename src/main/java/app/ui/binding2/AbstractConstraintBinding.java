/*
 * Holds the views of a placeholder layout as public final fields that subclasses and callers reach
 * directly. The constructor passes the binding component, root and local field count on to
 * ViewDataBinding, then stores each view argument in the field of the same name. It does no null
 * checks, so a field is null whenever the caller passes null for it.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the small review placeholder's binding (ConstraintGroupBinding): the container, an
 * anchor, three blocks and six lines.
 */
public abstract class AbstractConstraintBinding extends ViewDataBinding {
    public final View groupAnchor;
    public final ConstraintLayout container;
    public final View groupBlockFirst;
    public final View groupBlockSecond;
    public final View groupBlockThird;
    public final View groupLineFirst;
    public final View groupLineSecond;
    public final View groupLineThird;
    public final View groupLineFourth;
    public final View groupLineFifth;
    public final View groupLineSixth;

    /**
     * The view arguments follow the field order: anchor, container, three blocks, then six lines.
     * Swapping two View arguments still compiles but binds the wrong view.
     */
    protected AbstractConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View groupAnchor, ConstraintLayout container, View groupBlockFirst, View groupBlockSecond,
            View groupBlockThird, View groupLineFirst, View groupLineSecond, View groupLineThird,
            View groupLineFourth, View groupLineFifth, View groupLineSixth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupAnchor = groupAnchor;
        this.container = container;
        this.groupBlockFirst = groupBlockFirst;
        this.groupBlockSecond = groupBlockSecond;
        this.groupBlockThird = groupBlockThird;
        this.groupLineFirst = groupLineFirst;
        this.groupLineSecond = groupLineSecond;
        this.groupLineThird = groupLineThird;
        this.groupLineFourth = groupLineFourth;
        this.groupLineFifth = groupLineFifth;
        this.groupLineSixth = groupLineSixth;
    }
}
