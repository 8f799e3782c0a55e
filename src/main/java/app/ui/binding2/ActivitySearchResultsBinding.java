/*
 * Abstract base for a search results binding that holds a frame container, a coordinator layout
 * and a toolbar. A concrete subclass passes in the views found in the inflated layout, and the
 * constructor stores them in public final fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.ToolbarView;

public abstract class ActivitySearchResultsBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final CoordinatorLayout coordinator;
    public final ToolbarView toolbar;

    protected ActivitySearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, CoordinatorLayout coordinator, ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
    }
}
