/*
 * Base binding that holds the app bar, toolbar and two FrameLayouts as final public fields,
 * assigned once in the constructor by a concrete binding that has already found the views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

/**
 * Toolbar app bar with a top frame and a bottom frame, given by subclasses.
 */
public abstract class ActivityFragmentBinding extends ViewDataBinding {

    // views
    public final AppBarLayout appBar;
    public final FrameLayout bottomContainer;
    public final FrameLayout topContainer;
    public final ToolbarView toolbar;

    /**
     * bottomContainer comes before topContainer here, and both are FrameLayouts, so swapping them
     * still compiles but wires the wrong frame.
     */
    protected ActivityFragmentBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, FrameLayout bottomContainer, FrameLayout topContainer, ToolbarView toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.bottomContainer = bottomContainer;
        this.topContainer = topContainer;
        this.toolbar = toolbar;
    }
}
