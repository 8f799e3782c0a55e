/*
 * Binding for a layout whose single bound view, a LinearLayout at slot 0, is passed to the
 * ContainerBinding base. It observes no fields, so its flag handling only tracks whether a bind
 * pass is still owed.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearContainerBinding extends ContainerBinding {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = null;

    /**
     * -1 marks pending work until executeBindings first clears it; invalidateAll resets the flags
     * to 0x1.
     */
    private long pendingFlags = -1L;

    public LinearContainerBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, INCLUDES, VIEW_IDS));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            pendingFlags = 0;
        }
    }

    private LinearContainerBinding(DataBindingComponent component, View view, Object[] bindingValues) {
        super(component, view, 0
            , (LinearLayout) bindingValues[0]
            );
        // Drops the binding tag that mapBindings used to find the container.
        container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
