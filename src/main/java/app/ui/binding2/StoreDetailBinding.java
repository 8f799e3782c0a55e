/*
 * Sets up a store-detail screen built from two included layouts plus views found by id, with no
 * variables of its own. The constructor maps the includes, marks both as contained and invalidates
 * everything. onFieldChange records changes from slots 0 and 1 as bits 0x1 and 0x2, and
 * invalidateAll uses 0x4. executeBindings only clears the flags and runs the two included
 * bindings, so all binding work happens inside them.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;

public class StoreDetailBinding extends FabScrollBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Index 1, the LinearLayout, includes the bottom-content layout as slot 4, and index 2
        // includes the header layout as slot 3; the constructor casts slot 4 to
        // ProgressLayoutBinding and slot 3 to StoreDetailHeaderBinding.
        sIncludes.setIncludes(1, new String[]{"view_store_detail_bottom_content"},
                new int[]{4},
                new int[]{ResourceIds.view_store_detail_bottom_content});
        sIncludes.setIncludes(2, new String[]{"store_detail_header"},
                new int[]{3},
                new int[]{ResourceIds.store_detail_header});
        // The views found by id take slots 5 to 7, so with the root at slot 0 the array passed to
        // mapBindings has 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIdBlockA.storeDetailScrollView, 5);
        sViewsWithIds.put(ResourceIdBlockA.storeDetailTitle, 6);
        sViewsWithIds.put(ResourceIdBlockA.storeDetailFab, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public StoreDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StoreDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (app.ui.binding2.ProgressLayoutBinding) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (app.ui.binding2.StoreDetailHeaderBinding) bindings[3]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
                , (android.widget.FrameLayout) bindings[0]
                , (com.dralanor.coffeeshop.view.touchthroughpadding.TouchThroughPaddingObservableScrollView) bindings[5]
                );
        // Contained bindings route their own rebind requests through this one, which is why
        // invalidateAll, hasPendingBindings and executeBindings also act on both of them.
        setContainedBinding(this.footerInclude);
        setContainedBinding(this.toolbarInclude);
        this.container.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[2];
        this.mboundView0.setTag(null);
        this.overlayContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed; executeBindings never reads the bits, so any non-zero
                // value only makes hasPendingBindings true until the next pass.
                mDirtyFlags = 0x4L;
        }
        toolbarInclude.invalidateAll();
        footerInclude.invalidateAll();
        requestRebind();
    }
    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 from slot 0 sets 0x1 and from slot 1 sets 0x2; any other field id is
                // ignored and returns false.
                return onChangeBottomInclude((app.ui.binding2.StoreDetailHeaderBinding) object, fieldId);
            case 1 :
                return onChangeFooterInclude((app.ui.binding2.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooterInclude(app.ui.binding2.ProgressLayoutBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomInclude(app.ui.binding2.StoreDetailHeaderBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id without reading the value, since this class stores no variables.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags before the included bindings run lets a change made during their pass
        // schedule a new one.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(footerInclude);
    }

}
