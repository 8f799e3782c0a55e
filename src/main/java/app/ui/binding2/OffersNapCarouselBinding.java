/*
 * Binds a carousel layout whose only bound content is an included buttons layout; the outer
 * binding has no variables and hands its work to that nested binding. Dirty bit 1 marks a change
 * in the nested binding and bit 2 marks a full invalidation. Both invalidateAll and
 * hasPendingBindings also reach into the nested binding, so the pair is refreshed together.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;

public class OffersNapCarouselBinding extends ItemMyOffersCarouselBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout rootContainer;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        // The included buttons layout sits in the root view group at index 0 and is stored at
        // array index 1; the view with id k3 goes to index 2, giving the three slots passed to
        // mapBindings.
        includedLayouts.setIncludes(0, new String[]{"item_my_offers_nap_carousel_buttons"}, new int[]{1}, new int[]{ResourceIds.h0});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIdBlockA.k3, 2);
    }

    public OffersNapCarouselBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private OffersNapCarouselBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (View) bindings[2], (BottomButtonsBinding) bindings[1]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootContainer = constraintLayout;
        constraintLayout.setTag(null);
        // Marks this binding as the container of the included one, so rebind requests from
        // footerContent are handled through this binding.
        setContainedBinding(this.footerContent);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.footerContent.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.footerContent.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object component, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeButtonsModel((BottomButtonsBinding) component, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    private boolean onChangeButtonsModel(BottomButtonsBinding binding, int fieldId) {
        // Field id 0 means the nested binding changed as a whole; any other field id is ignored
        // and leaves the flags untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // The flags are cleared without being read because the only work, running the included
        // layout's bindings, happens on every pass.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.footerContent);
    }
}
