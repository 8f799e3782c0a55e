/*
 * Base for the activity layout with an app bar, toolbar, compose view, two frame containers, a
 * coordinator layout and an included ToolbarScrollBinding, all held as public final fields set
 * once. The static inflate methods build it from the activity_toolbar layout without a parent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

import app.ids2.LayoutIds;

public abstract class ToolbarActivityBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ComposeView composeView;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout fragmentContainer;
    public final FrameLayout leftContainer;
    public final ToolbarView toolbar;
    public final ToolbarScrollBinding includedToolbar;

    protected ToolbarActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar2, ComposeView composeView2, FrameLayout leftContainer2, FrameLayout fragmentContainer2, CoordinatorLayout coordinatorLayout2, ToolbarView toolbar2, ToolbarScrollBinding includedToolbar2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar2;
        this.composeView = composeView2;
        this.leftContainer = leftContainer2;
        this.fragmentContainer = fragmentContainer2;
        this.coordinatorLayout = coordinatorLayout2;
        this.toolbar = toolbar2;
        this.includedToolbar = includedToolbar2;
    }

    public static ToolbarActivityBinding inflate(LayoutInflater inflater) {
        // Uses the data-binding default component, which is null unless the app has set one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarActivityBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent and a false attach flag mean the caller must add the returned root
        // somewhere itself; the cast requires activity_toolbar to produce a subclass of this type.
        return (ToolbarActivityBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_toolbar, null, false, bindingComponent);
    }
}
