/*
 * Holds typed, non-null references to the views of the product details screen: an app bar with a
 * toolbar, a coordinator layout, a content frame, a progress bar and a ViewPager2. A concrete
 * subclass supplies these views through the protected constructor. That constructor passes the
 * binding component, root and local field count to ViewDataBinding and stores each view once in a
 * final field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

public abstract class ActivityProductDetailsBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final AccessibleMaterialProgressBar progressBar;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ToolbarView toolbar;

    /**
     * The view parameters come in a different order from the field declarations, so callers must
     * pass them by position as listed here.
     */
    protected ActivityProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, FrameLayout contentFrame, AccessibleMaterialProgressBar progressBar,
            ViewPager2 viewPager, CoordinatorLayout coordinatorLayout, ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
        this.viewPager = viewPager;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
    }

}
