/*
 * A placeholder binding whose parent holds the root ConstraintLayout as contentLayout and the four
 * boxes as view1 to view4. They are passed out of slot order: slot 1 goes first and the root
 * second. A rebind only clears the single dirty bit that invalidateAll sets.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.ImageSectionBinding;

/**
 * The purchase profile's loading placeholder: four grey boxes and no variables, so binding never
 * changes its views.
 */
public class IxneLixGeneralPlaceholderBinding extends ImageSectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts as all ones, so a pending bind is reported before the constructor's invalidateAll
     * narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public IxneLixGeneralPlaceholderBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root layout; the four boxes take slots 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IxneLixGeneralPlaceholderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (ConstraintLayout) bindings[0], (View) bindings[2],
                (View) bindings[3], (View) bindings[4]);
        // Tags are cleared only after the parent has the views, because mapBindings needed the
        // tags to fill the slots.
        contentLayout.setTag(null);
        view1.setTag(null);
        view2.setTag(null);
        view3.setTag(null);
        view4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; nothing is bound.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
