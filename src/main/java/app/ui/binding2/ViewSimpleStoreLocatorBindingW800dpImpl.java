/*
 * Binds a store locator layout that includes two other layouts, plus a recycler view and a
 * progress bar. The two included bindings are held by the base class as recyclerView and
 * adapterHolder and registered as contained bindings. Changes reported on local fields 0 and 1 set
 * dirty bits 0 and 1, and this binding has no variables or expressions of its own. Invalidation
 * and pending checks pass through to both children, and each executeBindings pass runs both
 * children's bindings whatever bits were set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ids2.LayoutIds;
import app.resources4.ViewIds;

import com.norvabex.android.view.AccessibleMaterialProgressBar;

public class ViewSimpleStoreLocatorBindingW800dpImpl extends RecyclerProgressBinding {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);

    private static final SparseIntArray viewIdToIndex;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        // The consent-warning include sits under the root at slot 0 and lands at slot 2; the
        // store-detail include sits under the FrameLayout at slot 1 and lands at slot 3; slots 4
        // and 5 come from view ids.
        includes.setIncludes(0, new String[]{"view_store_locator_consent_warning"}, new int[]{2}, new int[]{LayoutIds.view_store_locator_consent_warning});
        includes.setIncludes(1, new String[]{"view_simple_store_detail"}, new int[]{3}, new int[]{LayoutIds.view_simple_store_detail});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ViewIds.recycler_view, 4);
        viewIdToIndex.put(ViewIds.progress_bar, 5);
    }

    public ViewSimpleStoreLocatorBindingW800dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdToIndex));
    }

    private ViewSimpleStoreLocatorBindingW800dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to UnderlinedLabelBinding and slot 3 to FabScrollBinding; 2 is the number
        // of local fields handled in onFieldChange.
        super(bindingComponent, root, 2, (UnderlinedLabelBinding) bindings[2], (FabScrollBinding) bindings[3], (RecyclerView) bindings[4], (FrameLayout) bindings[1], (AccessibleMaterialProgressBar) bindings[5]);
        this.dirtyFlags = -1;
        // Both children are attached here, before invalidateAll, so the child invalidations below
        // request their rebind through this parent.
        setContainedBinding(this.recyclerView);
        setContainedBinding(this.adapterHolder);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.recyclerView.hasPendingBindings()) {
            return true;
        }
        return this.adapterHolder.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind; bits 0 and 1 are set by change reports on the two local
            // fields.
            this.dirtyFlags = 4;
        }
        this.recyclerView.invalidateAll();
        this.adapterHolder.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeConsentWarning((FabScrollBinding) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeSimpleDetail((UnderlinedLabelBinding) object, fieldId);
    }

    private boolean onChangeConsentWarning(FabScrollBinding consentWarning, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSimpleDetail(UnderlinedLabelBinding simpleDetail, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // No expression reads the flags, so they are only cleared, and both children run their own
        // pending bindings.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.recyclerView);
        executeBindingsOn(this.adapterHolder);
    }
}
