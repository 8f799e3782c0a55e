/*
 * Declares the view handles for a screen made of an app bar, a toolbar and a content frame. A
 * subclass passes the three views to the protected constructor in this order, and each is stored
 * once in a final field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

public abstract class ActivityStoreTopPicksBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final FrameLayout contentFrame;
    public final ToolbarView toolbar;


    protected ActivityStoreTopPicksBinding(Object bindingComponent, View root, int localFieldCount
        ,AppBarLayout appBar
        , FrameLayout contentFrame
        , ToolbarView toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }
}
