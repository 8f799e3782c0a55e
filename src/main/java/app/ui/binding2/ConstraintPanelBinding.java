/*
 * Binds a panel layout whose ConstraintLayout root holds a divider and three line views, maps them
 * into five slots and passes them to the DividerBinding superclass. Nothing is data-bound, so the
 * dirty flags only record whether the first pass is still pending: invalidateAll sets them and
 * executeBindings clears them.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class ConstraintPanelBinding extends DividerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1L;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.ID_PANEL_DIVIDER, 1);
        ConstraintPanelBinding.sViewsWithIds.put(R.id.ID_PANEL_LINE_FIRST, 2);
        ConstraintPanelBinding.sViewsWithIds.put(R.id.ID_PANEL_LINE_SECOND, 3);
        ConstraintPanelBinding.sViewsWithIds.put(R.id.ID_PANEL_LINE_THIRD, 4);
    }

    public ConstraintPanelBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, ConstraintPanelBinding.sIncludes, ConstraintPanelBinding.sViewsWithIds));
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
            // One bit is enough because there are no variables or observed fields, and
            // hasPendingBindings stays true until executeBindings runs.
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

    private ConstraintPanelBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (View) array[1], (ConstraintLayout) array[0], (View) array[2], (View) array[3], (View) array[4]);
        // container is the slot-0 ConstraintLayout; this clears the tag mapBindings used to find
        // it.
        this.container.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
