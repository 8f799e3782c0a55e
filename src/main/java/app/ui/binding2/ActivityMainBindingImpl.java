/*
 * Binds the main activity layout, with a toolbar layout included inside the coordinator and bound
 * as its own child binding. The constructor maps seven views from the inflated hierarchy into the
 * superclass fields. One dirtyFlags long tracks pending work: invalidateAll and change callbacks
 * from the included binding set bits, and executeBindings clears them and runs the included
 * binding's pending work. setVariable accepts every id without storing anything, so no view of
 * this layout receives a bound value.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;

public class ActivityMainBindingImpl extends ToolbarActivityBinding {
    /**
     * Slot 1 of the bindings array is the parent that holds the included layout, which fills slot
     * 2. The 7 matches the array size passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll replaces it with 2. Bit 1
     * marks a change reported by the included toolbar binding.
     */
    private long dirtyFlags = -1;

    /**
     * Handles local field 0, the included toolbar binding. Only property id 0 marks bit 1 and
     * reports the change as handled; any other id returns false.
     */
    private boolean onChangeStoreDetail(ToolbarScrollBinding toolbarScrollBinding, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStoreDetail((ToolbarScrollBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        sIncludes.setIncludes(1, new String[]{"view_store_detail"}, new int[]{2}, new int[]{ResourceIds.VIEW_STORE_DETAIL});
        // Maps view ids to slots 3 to 6, which the private constructor casts to the side frame,
        // app bar, toolbar and compose view.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIdBlockA.LEFT_CONTAINER, 3);
        sViewsWithIds.put(ResourceIdBlockA.APP_BAR, 4);
        sViewsWithIds.put(ResourceIdBlockA.TOOLBAR, 5);
        sViewsWithIds.put(ResourceIdBlockA.FRAGMENT_CONTAINER, 6);
    }

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills seven slots: 0 is the root frame, 1 the coordinator, 2 the included
        // toolbar binding, and 3 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observed slot for the included toolbar
        // binding, which is field 0 in onFieldChange.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[4], (ComposeView) bindings[6], (FrameLayout) bindings[3], (FrameLayout) bindings[0], (CoordinatorLayout) bindings[1], (ToolbarView) bindings[5], (ToolbarScrollBinding) bindings[2]);
        // Tags that mapBindings used to find these views are cleared once the views are captured.
        this.fragmentContainer.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Registers the included binding as a child, so its pending work is counted by
        // hasPendingBindings and run by executeBindings.
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // With no local bits set, work is still pending if the included toolbar binding has any.
        if (!this.includedToolbar.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The child is invalidated as well, so the next pass rebinds both bindings.
        this.includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // No view of this layout takes a bound value, so the pass only runs the pending bindings
        // of the included toolbar.
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }
}
