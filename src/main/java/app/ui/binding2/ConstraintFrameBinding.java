/*
 * Concrete BaseConstraintBinding for a frame layout whose twelve inner views are found by id; it
 * binds no data. The public constructor maps the view tree into a 13-slot array, and the private
 * one casts each slot for the parent. Construction ends with invalidateAll, which sets its one
 * dirty bit; executeBindings clears that bit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;

public class ConstraintFrameBinding extends BaseConstraintBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slot 0 is kept for the root, so these ids fill slots 1 to 12.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.constraintFrameContent, 1);
        viewsWithIds.put(ViewIds.constraintFrameRowFirst, 2);
        viewsWithIds.put(ViewIds.constraintFrameRowSecond, 3);
        viewsWithIds.put(ViewIds.constraintFrameRowThird, 4);
        viewsWithIds.put(ViewIds.constraintFrameRowFourth, 5);
        viewsWithIds.put(ViewIds.constraintFrameRowFifth, 6);
        viewsWithIds.put(ViewIds.constraintFrameFooter, 7);
        viewsWithIds.put(ViewIds.constraintFrameTopFirst, 8);
        viewsWithIds.put(ViewIds.constraintFrameTopSecond, 9);
        viewsWithIds.put(ViewIds.constraintFrameTopThird, 10);
        viewsWithIds.put(ViewIds.constraintFrameTopFourth, 11);
        viewsWithIds.put(ViewIds.constraintFrameBackground, 12);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public ConstraintFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are the root plus the twelve mapped ids. No included layouts are used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private ConstraintFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable registrations. Slots reach the parent in its parameter order,
        // not slot order: background (12), content (1), the four top views (8 to 11), then the
        // rows and footer (2 to 7).
        super(bindingComponent, root, 0
            , (View) bindings[12]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view, where
        // the data binding library looks it up.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is not kept, and every id reports true.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
