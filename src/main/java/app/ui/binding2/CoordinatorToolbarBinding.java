/*
 * Binds a layout with a CoordinatorLayout root, a toolbar and a content frame for the
 * ActivitySearchResultsBinding superclass, with no bound expressions. The public constructor maps
 * the views into three slots and the private one casts them into the superclass. The dirtyFlags
 * field is read and written under the instance lock and only records whether the first pass has
 * run.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIdBlockA;

import com.norvabex.android.common.view.ToolbarView;

public class CoordinatorToolbarBinding extends ActivitySearchResultsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        (sViewsWithIds = new SparseIntArray()).put(ResourceIdBlockA.ID_TOOLBAR, 1);
        CoordinatorToolbarBinding.sViewsWithIds.put(R.id.ID_CONTENT_FRAME, 2);
    }

    public CoordinatorToolbarBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, CoordinatorToolbarBinding.sIncludes,
                CoordinatorToolbarBinding.sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private CoordinatorToolbarBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The superclass takes frame, coordinator and toolbar in that order, which is not slot
        // order.
        super(bindingComponent, view, 0, (FrameLayout) array[2], (CoordinatorLayout) array[0], (ToolbarView) array[1]);
        this.coordinator.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
