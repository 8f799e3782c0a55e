/*
 * Abstract data-binding base holding a coordinator layout, app bar, content frame, toolbar view
 * and an included toolbar binding, with no model variable; a generated subclass supplies all of
 * these from the inflated layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

public abstract class ToolbarPagerBindingBase extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final FrameLayout contentFrame;
    public final CoordinatorLayout coordinator;
    public final ToolbarScrollBinding toolbarInclude;
    public final ToolbarView toolbarView;

    /**
     * The int passed on to ViewDataBinding is the number of observer slots the subclass registers.
     */
    protected ToolbarPagerBindingBase(Object component, View view, int localFieldId, AppBarLayout appBar, ToolbarScrollBinding toolbarScrollBinding, CoordinatorLayout coordinator, FrameLayout contentFrame, ToolbarView toolbarView) {
        super(component, view, localFieldId);
        this.appBar = appBar;
        this.toolbarInclude = toolbarScrollBinding;
        this.coordinator = coordinator;
        this.contentFrame = contentFrame;
        this.toolbarView = toolbarView;
    }
}
