/*
 * Wraps an included review-cell layout in a FrameLayout and exposes its binding as bubble; the
 * outer binding has no variables or expressions of its own. Dirty bit 1 records a change in the
 * included binding and bit 2 a full invalidation. invalidateAll, hasPendingBindings and
 * executeBindings each pass through to bubble, so the two stay in step.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

public class ReviewCellBinding extends BubbleLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout rootContainer;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"view_review_cell_content"}, new int[]{1}, new int[]{ResourceIds.R3});
        // No view is looked up by id; both array slots come from the root and the include, so the
        // id map is null.
        sViewsWithIds = null;
    }

    public ReviewCellBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ReviewCellBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (RatingBinding) bindings[1]);
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootContainer = frameLayout;
        frameLayout.setTag(null);
        // Makes this binding the container of bubble, so rebind requests from bubble are handled
        // through this binding.
        setContainedBinding(this.bubble);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.bubble.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        return this.bubble.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object component, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeReviewCell((RatingBinding) component, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    private boolean onChangeReviewCell(RatingBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // The flags are cleared unread because the only work, running bubble's bindings, is done
        // on every pass.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.bubble);
    }
}
