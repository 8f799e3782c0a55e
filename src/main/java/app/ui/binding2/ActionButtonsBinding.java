/*
 * Binds a layout with two text views and two rounded buttons to no data at all. The constructor
 * finds the views through mapBindings and hands them to DualButtonBinding. The lifecycle overrides
 * track a single dirty bit: invalidateAll sets it and schedules a rebind, executeBindings only
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIdBlockA;

public class ActionButtonsBinding extends DualButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps four child view ids to binding slots 1 to 4; slot 0 is kept for the root, which is
        // why mapBindings below is asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIdBlockA.C0, 1);
        sViewsWithIds.put(ResourceIdBlockA.B0, 2);
        sViewsWithIds.put(ResourceIdBlockA.G4, 3);
        sViewsWithIds.put(ResourceIdBlockA.O9, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts as all ones, but the invalidateAll call that ends the constructor replaces it with
     * 0x1; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ActionButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }
    private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.norvabex.android.common.view.RoundedButtonView) bindings[3]
            , (com.norvabex.android.common.view.RoundedButtonView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
