/*
 * Binds a card inside a HalfLeftCoordinatorLayout that includes the swipeable product-summary
 * content layout; it has no variables or observed fields of its own. Each call is passed on to the
 * included SwipeContainerBinding: invalidateAll invalidates it, hasPendingBindings asks it, and
 * executeBindings clears this binding's flag and then flushes it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.HalfLeftCoordinatorLayout;

import app.resources4.ResourceIds;

public class ItemProductSummarySwipeableGridBindingImpl extends CardCoordinatorBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    // views
    private final SwipeContainerBinding summaryContent;
    private  long mDirtyFlags = -1;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside the card at slot 1 and fills slot 2. Slot 0 is the coordinator
        // root, three slots in all.
        includedLayouts.setIncludes(1, new String[]{"item_product_summary_swipeable_content"}, new int[]{2}, new int[]{ResourceIds.productSummarySwipeableContent});
        viewIds = null;
    }

    public ItemProductSummarySwipeableGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private ItemProductSummarySwipeableGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (HalfLeftCoordinatorLayout) bindings[0]
        );
        this.cardView.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.summaryContent = (SwipeContainerBinding) bindings[2];
        // Registered as a child before invalidateAll, which invalidates it.
        setContainedBinding(this.summaryContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        summaryContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (summaryContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as set, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions depend on the flags, so they are cleared without being read.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(summaryContent);
    }
}
