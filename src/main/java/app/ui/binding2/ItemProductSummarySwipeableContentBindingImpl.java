/*
 * Binds a layout with more than one root view: a frame container and a swipe layout that includes
 * the product summary content layout. It declares no variables and observes nothing. Its only work
 * is to invalidate, poll and execute the included binding together with itself.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

public class ItemProductSummarySwipeableContentBindingImpl extends SwipeContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        // The swipe layout at index 1 includes item_product_summary_content, stored at index 2 of
        // three slots. No view is looked up by id alone.
        INCLUDES.setIncludes(1
            , new String[] {"item_product_summary_content"}
            , new int[] {2}
            , new int[] {ResourceIds.itemProductSummaryContent});
        VIEW_IDS = null;
    }

    // views
    @NonNull
    private final ProductSummaryContentBinding includedSummary;

    // dirty flag
    private long dirtyFlags = -1;

    public ItemProductSummarySwipeableContentBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // Takes every root view of the layout. mapBindings searches all of them, and roots[0] is
        // passed up as the main root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, INCLUDES, VIEW_IDS));
    }
    private ItemProductSummarySwipeableContentBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.norvabex.android.view.SAQSwipeLayout) bindings[1]
            );
        this.container.setTag(null);
        this.swipeLayout.setTag(null);
        this.includedSummary = (app.ui.binding2.ProductSummaryContentBinding) bindings[2];
        setContainedBinding(this.includedSummary);
        // Tags each root with this binding, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only marks a pending bind; executeBindings never tests it.
                dirtyFlags = 0x1L;
        }
        includedSummary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables exist, so every id returns true and the value is dropped.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Always runs the included binding, whether or not a local bit was set.
        executeBindingsOn(includedSummary);
    }
    /* flag mapping
        flag 0 (0x1L): includedSummary
    flag mapping end*/
}
