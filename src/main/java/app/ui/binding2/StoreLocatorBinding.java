/*
 * Binding for a store-locator layout with two included layouts, two views found by id, and no
 * variables. executeBindings sets no view values here: it clears mDirtyFlags, then runs the
 * pending work of the two contained bindings held in recyclerView and adapterHolder.
 * hasPendingBindings and invalidateAll likewise cover both contained bindings as well as this one.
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
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

public class StoreLocatorBinding extends RecyclerProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;

    static {
        // Six slots in total. The root (slot 0) receives the view_store_locator_consent_warning
        // binding in slot 2, and the container (slot 1) receives the view_simple_store_detail
        // binding in slot 3.
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludedLayouts.setIncludes(0
                , new String[] {"view_store_locator_consent_warning"}
                , new int[] {2}
                , new int[] {ResourceIds.view_store_locator_consent_warning});
        sIncludedLayouts.setIncludes(1
                , new String[] {"view_simple_store_detail"}
                , new int[] {3}
                , new int[] {ResourceIds.view_simple_store_detail});
    }

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These id-only views fill the last two slots, 4 and 5, which are passed to the superclass
        // as the RecyclerView and the progress bar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIdBlockA.store_detail_container, 4);
        sViewsWithIds.put(ResourceIdBlockA.store_detail_details, 5);
    }

    /**
     * Bits 0x1 and 0x2 stand for local fields 0 and 1, and 0x4 is invalidate-all. executeBindings
     * clears them without reading them, so they only feed hasPendingBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public StoreLocatorBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private StoreLocatorBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // There are 2 local observable fields, ids 0 and 1, dispatched in onFieldChange.
        super(bindingComponent, root, 2
                , (UnderlinedLabelBinding) bindings[2]
                , (FabScrollBinding) bindings[3]
                , (RecyclerView) bindings[4]
                , (FrameLayout) bindings[1]
                , (AccessibleMaterialProgressBar) bindings[5]
                );
        // Makes this binding the container of both included bindings, so their rebinds are
        // scheduled through it.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recyclerView.hasPendingBindings()) {
            return true;
        }
        if (adapterHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates both contained bindings, so a full rebind reaches them, before this binding
        // schedules its own pass.
        this.recyclerView.invalidateAll();
        this.adapterHolder.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConsentWarningBinding((FabScrollBinding) object, fieldId);
            case 1 :
                return onChangeStoreDetailBinding((UnderlinedLabelBinding) object, fieldId);
        }
        return false;
    }

    // Reports every variable as set without binding it.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    private boolean onChangeConsentWarningBinding(FabScrollBinding FabScrollBindingBinding, int fieldId) {
        // Marks the bit only for field id 0; other property ids return false and request no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeStoreDetailBinding(UnderlinedLabelBinding UnderlinedLabelBindingBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flags are cleared here. The contained bindings then run their own pending work,
        // recyclerView first and adapterHolder second.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.recyclerView);
        ViewDataBinding.executeBindingsOn(this.adapterHolder);
    }
}
