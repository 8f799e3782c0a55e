/*
 * Abstract data-binding base for a layout with three frames: the constructor passes the root and
 * local field count to ViewDataBinding and keeps the three supplied FrameLayouts as public final
 * fields, in start, middle, end order.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameTripleBinding extends ViewDataBinding {

    // views
    public final FrameLayout mFrameStart;
    public final FrameLayout mFrameMiddle;
    public final FrameLayout mFrameEnd;
    protected BaseFrameTripleBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout frameStart
        , FrameLayout frameMiddle
        , FrameLayout frameEnd
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mFrameStart = frameStart;
        this.mFrameMiddle = frameMiddle;
        this.mFrameEnd = frameEnd;
    }
}
