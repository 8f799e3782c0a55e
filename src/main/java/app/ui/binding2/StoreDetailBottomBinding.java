/*
 * Binds a store detail layout whose content comes from two included layouts, a
 * StoreDetailHeaderBinding and a ProgressLayoutBinding, which the superclass exposes as searchBar
 * and drawerContent. It has no variables of its own. Its dirty word, pendingLocks, records full
 * invalidation (bit 4) and change notices from the two includes (bits 1 and 2). executeBindings
 * clears that word and runs both child bindings. hasPendingBindings is true if this binding or
 * either child still has work.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralanor.coffeeshop.view.touchthroughpadding.TouchThroughPaddingObservableScrollView;

import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;

public class StoreDetailBottomBinding extends ToolbarScrollBinding {

    private static final ViewDataBinding.IncludedLayouts includeBindings;

    private static final SparseIntArray viewIdsSparse;

    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so the binding reports pending work until the first
     * executeBindings.
     */
    private long pendingLocks = -1L;

    static {
        // There are eight mapped slots. Index 1 includes the bottom content at index 4, and index
        // 2 includes the header at index 3. Indexes 5 to 7 are found by view id, and index 0 is a
        // FrameLayout.
        includeBindings = new ViewDataBinding.IncludedLayouts(8);
        includeBindings.setIncludes(1, new String[]{"view_store_detail_bottom_content"}, new int[]{4}, new int[]{ResourceIds.view_store_detail_bottom_content});
        includeBindings.setIncludes(2, new String[]{"store_detail_header"}, new int[]{3}, new int[]{ResourceIds.store_detail_header});
        viewIdsSparse = new SparseIntArray();
        viewIdsSparse.put(ResourceIdBlockA.store_detail_scroll_view, 5);
        viewIdsSparse.put(ResourceIdBlockA.store_detail_title, 6);
        viewIdsSparse.put(ResourceIdBlockA.store_detail_fab, 7);
    }

    public StoreDetailBottomBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includeBindings,
                viewIdsSparse));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingLocks != 0) {
                return true;
            }
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        if (drawerContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingLocks = 4;
        }
        // Invalidating both children means a full rebind also refreshes the included layouts.
        searchBar.invalidateAll();
        drawerContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onBottomContentChanged((ProgressLayoutBinding) object, fieldId);
            }
            case 1: {
                return onHeaderChanged((StoreDetailHeaderBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value, always returning true.
        return true;
    }

    private boolean onBottomContentChanged(ProgressLayoutBinding BottomContent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            pendingLocks |= 1;
        }
        return true;
    }

    private boolean onHeaderChanged(StoreDetailHeaderBinding Header, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            pendingLocks |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before the children run means notices raised while they bind set new bits
            // for a later pass.
            pendingLocks = 0;
        }
        ViewDataBinding.executeBindingsOn(searchBar);
        ViewDataBinding.executeBindingsOn(drawerContent);
    }

    private StoreDetailBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 local fields, one for each include, and null for four superclass view
        // parameters, so those superclass fields are null for this layout.
        super(bindingComponent, root, 2, (ProgressLayoutBinding) bindings[4], null, (LinearLayout) bindings[1],
                (TextView) bindings[6], (StoreDetailHeaderBinding) bindings[3], (FloatingActionButton) bindings[7],
                (FrameLayout) bindings[0], (TouchThroughPaddingObservableScrollView) bindings[5],
                null, null, null);
        this.setContainedBinding(drawerContent);
        this.rootLayout = (ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.actionContainer.setTag(null);
        this.setContainedBinding(searchBar);
        this.statusFrame.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
