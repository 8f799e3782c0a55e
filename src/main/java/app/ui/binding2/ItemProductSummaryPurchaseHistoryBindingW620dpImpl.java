/*
 * Wide-layout binding for a product summary item whose FrameLayout root includes the grid content
 * layout as a nested CardContainerBinding. It has no observed fields and ignores variables, so its
 * work is forwarding. invalidateAll and executeBindings pass through to the included binding.
 * hasPendingBindings is true when its own flag or the child's pending state is set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

public class ItemProductSummaryPurchaseHistoryBindingW620dpImpl extends FrameBinding {

    private static final ViewDataBinding.IncludedLayouts includeBindings;
    private static final SparseIntArray viewIdsSparse;

    private final CardContainerBinding gridContent;

    private long dirtyFlags = -1;

    static {
        // Slot 0 includes item_product_summary_content_grid, and that include's binding is placed
        // at index 1 of the two-entry mapped bindings array.
        includeBindings = new ViewDataBinding.IncludedLayouts(2);
        includeBindings.setIncludes(0, new String[]{"item_product_summary_content_grid"}, new int[]{1},
                new int[]{ResourceIds.item_product_summary_content_grid});
        viewIdsSparse = null;
    }

    public ItemProductSummaryPurchaseHistoryBindingW620dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includeBindings,
                viewIdsSparse));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (gridContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidating the child as well makes a full rebind reach the included grid too.
            dirtyFlags = 1;
        }
        gridContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the child's pending bindings right away, so the included grid is updated in the
        // same pass as this binding.
        ViewDataBinding.executeBindingsOn(gridContent);
    }

    private ItemProductSummaryPurchaseHistoryBindingW620dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
        this.frameLayout.setTag(null);
        this.gridContent = (CardContainerBinding) bindings[1];
        this.setContainedBinding(this.gridContent);
        this.setRootTag(root);
        this.invalidateAll();
    }

}
