/*
 * Binds a layout whose root is a HalfLeftCoordinatorLayout and which holds one included child
 * layout. The constructor maps the views into a two-slot array. Slot 0 is handed to the base class
 * as the root, and slot 1 is the child's binding. The class declares no variables, so its own
 * dirty flag only records that a full pass is due. Pending state, invalidation and execution are
 * all passed on to the child binding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.HalfLeftCoordinatorLayout;
import app.resources4.ResourceIds;

public class HalfLeftSwipeBinding extends HalfLeftLayoutBindingBase  {

    /**
     * Two slots in total; entry 0 registers one include with view index 1, which is why
     * mapBindings puts the child binding at bindings[1].
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(2);
    @Nullable
    private static final SparseIntArray VIEW_INDICES;
    static {
        INCLUDES.setIncludes(0,
                new String[] {"item_product_summary_swipeable_content"},
                new int[] {1},
                new int[] {ResourceIds.item_product_summary_swipeable_content});
        // No views are looked up by id; only the root and the include are mapped.
        VIEW_INDICES = null;
    }
    // views
    @NonNull
    private final SwipeContainerBinding swipeableContent;
    // bit 0: all bindings must be re-applied
    private long dirtyFlags = -1L;

    public HalfLeftSwipeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_INDICES));
    }
    private HalfLeftSwipeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HalfLeftCoordinatorLayout) bindings[0]
            );
        this.mRootLayout.setTag(null);
        this.swipeableContent = (SwipeContainerBinding) bindings[1];
        // Registers the child as contained in this binding, so the framework treats it as part of
        // this one rather than as a separate root.
        setContainedBinding(this.swipeableContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child's unapplied changes count as pending here too, so callers see true until both
        // are clean.
        if (swipeableContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Invalidating the child as well makes the next pass re-apply everything inside the
        // include, not just this level.
        swipeableContent.invalidateAll();
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs the child's pending bindings in this same pass instead of waiting for the child's
        // own scheduled pass.
        ViewDataBinding.executeBindingsOn(this.swipeableContent);
    }
}
