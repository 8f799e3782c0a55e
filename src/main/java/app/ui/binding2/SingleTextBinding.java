/*
 * Binds a layout whose only view is a TextView root and passes it to the LabelBinding superclass
 * as labelText. Nothing is bound, so dirtyFlags under the instance lock only records whether the
 * first pass, which the constructor requests through invalidateAll, has run.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleTextBinding extends LabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;

    public SingleTextBinding(final DataBindingComponent bindingComponent, final View view) {
        // There is one slot, the root, found by its binding tag since there is no id map.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, SingleTextBinding.sIncludes, SingleTextBinding.sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private SingleTextBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (TextView) array[0]);
        // Clears the mapping tag on the TextView, which is also the root that setRootTag then
        // tags.
        this.labelText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
