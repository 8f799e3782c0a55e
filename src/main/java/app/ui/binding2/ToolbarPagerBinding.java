/*
 * Holds references to a product details screen's coordinator root, app bar, toolbar, pager,
 * content frame and progress bar, and binds nothing to them: there are no variables or observed
 * fields. The constructor maps the six views and requests one rebind. executeBindings only clears
 * the flag that invalidateAll set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.resources4.ResourceIdBlockA;
import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

public class ToolbarPagerBinding extends ActivityProductDetailsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 5 are found by id; slot 0, the root CoordinatorLayout, is found by tag, which
        // is why only its tag is cleared in the constructor.
        sparseIntArray.put(ResourceIdBlockA.p, 1);
        sViewsWithIds.put(ResourceIdBlockA.t8, 2);
        sViewsWithIds.put(ResourceIdBlockA.y5, 3);
        sViewsWithIds.put(ResourceIdBlockA.d1, 4);
        sViewsWithIds.put(ResourceIdBlockA.x5, 5);
    }

    public ToolbarPagerBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private ToolbarPagerBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The superclass receives the views in its own parameter order, not array order: app bar
        // 1, frame 4, progress bar 5, pager 3, root 0, toolbar 2.
        super(component, view, 0, (AppBarLayout) bindings[1], (FrameLayout) bindings[4], (AccessibleMaterialProgressBar) bindings[5], (ViewPager2) bindings[3], (CoordinatorLayout) bindings[0], (ToolbarView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            return j != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object component, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only marks the binding as up to date.
            this.mDirtyFlags = 0;
        }
    }
}
