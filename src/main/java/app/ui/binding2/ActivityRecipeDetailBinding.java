/*
 * Holds typed references to the views of a screen layout: a coordinator, a toolbar, a view pager,
 * a progress bar, a guideline, a content frame and a background view. It sits on top of
 * ViewDataBinding. The class is abstract and declares no data variables, so a subclass locates the
 * views and hands them to the protected constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

public abstract class ActivityRecipeDetailBinding extends ViewDataBinding {

    @NonNull
    public final View backgroundView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AccessibleMaterialProgressBar progressBar;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ToolbarView toolbar;

    /**
     * Assigns each view exactly once. The fields are final and annotated NonNull, so callers must
     * pass every view already found. _localFieldCount is forwarded so ViewDataBinding can size its
     * table of observed fields.
     */
    protected ActivityRecipeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, View backgroundView, FrameLayout contentFrame, AccessibleMaterialProgressBar progressBar, Guideline guideline, ViewPager2 viewPager, CoordinatorLayout coordinator, ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
        this.guideline = guideline;
        this.viewPager = viewPager;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
    }

}
