/*
 * Binds the product details activity layout by locating its coordinator root, app bar, toolbar,
 * view pager, content frame and progress bar and handing them to the base binding as fields. It
 * observes no data and binds no variables, so its dirty flag only records whether the first, empty
 * binding pass has run.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.resources4.ViewIds;
import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

public class ActivityProductDetailsBindingW800dpImpl extends ActivityProductDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view with an id to its slot in the bindings array; slot 0 is the root, so
     * mapBindings is asked for 6 slots while the highest slot listed here is 5.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.appBarLayout, 1);
        VIEWS_WITH_IDS.put(ViewIds.toolbar, 2);
        VIEWS_WITH_IDS.put(ViewIds.viewPager, 3);
        VIEWS_WITH_IDS.put(ViewIds.contentFrame, 4);
        VIEWS_WITH_IDS.put(ViewIds.progressBar, 5);
    }
    private long mDirtyFlags = -1L;
    public ActivityProductDetailsBindingW800dpImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private ActivityProductDetailsBindingW800dpImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 declares that there are no observable local fields, which matches onFieldChange
        // handling none.
        super(bindingComponent, view, 0
                , (AppBarLayout) bindings[1]
                , (FrameLayout) bindings[4]
                , (AccessibleMaterialProgressBar) bindings[5]
                , (ViewPager2) bindings[3]
                , (CoordinatorLayout) bindings[0]
                , (ToolbarView) bindings[2]
        );
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only dirty bit; while it is set, hasPendingBindings reports true until
            // executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables; the call stores nothing and reports true for any id.
        return true;
    }

    @Override
    protected void executeBindings(){
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
