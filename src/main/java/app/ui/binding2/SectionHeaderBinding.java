/*
 * Wraps a layout with a leading view, a trailing view and a content layout, and binds no data: it
 * has no observed fields, no variables and no expressions. invalidateAll still sets bit 0 and
 * requests a rebind, and executeBindings only clears the flags, so hasPendingBindings becomes
 * false after the first pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;

public class SectionHeaderBinding extends LayoutBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    private long dirtyFlags;

    static {
        // Slots 1 and 2 come from view ids; slot 0 is the tagged content layout.
        viewIdToIndex.put(ViewIds.leading_view, 1);
        viewIdToIndex.put(ViewIds.trailing_view, 2);
    }

    public SectionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdToIndex));
    }

    private SectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (ConstraintLayout) bindings[0], (View) bindings[2]);
        this.dirtyFlags = -1;
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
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
        // Nothing is pushed to views; clearing the flags is the only effect.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
