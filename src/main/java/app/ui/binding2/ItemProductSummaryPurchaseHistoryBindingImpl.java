/*
 * Wraps a FrameLayout whose only content is the included item_product_summary_content layout,
 * bound as a ToggleBinding. No data is bound here: invalidateAll, hasPendingBindings and
 * executeBindings each forward to the included binding, which does the actual work.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

public class ItemProductSummaryPurchaseHistoryBindingImpl extends FrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two slots: the frame at slot 0 and, inside it, the included layout ResourceIds.s0 at
        // slot 1; no views are mapped by id.
        includes = new ViewDataBinding.IncludedLayouts(2);
        includes.setIncludes(0
            , new String[] {"item_product_summary_content"}
            , new int[] {1}
            , new int[] {ResourceIds.s0});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ToggleBinding includedSummary;

    public ItemProductSummaryPurchaseHistoryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }

    private ItemProductSummaryPurchaseHistoryBindingImpl(
            DataBindingComponent bindingComponent
            , android.view.View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.frameLayout.setTag(null);
        this.includedSummary = (app.ui.binding2.ToggleBinding) bindings[1];
        // Registers the include as a child, so the lifecycle calls below reach it.
        setContainedBinding(this.includedSummary);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        includedSummary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the one invalidation bit ever exists here, so clearing it is the whole local pass
        // before the child's bindings run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedSummary);
    }
}
