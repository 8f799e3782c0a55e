/*
 * Binds an ItemModel to the root ConstraintLayout of a form made of twelve id-mapped child views.
 * The constructor collects the children through mapBindings and passes them to LayoutBinding, but
 * only the root layout receives data, through ViewBinding.bind. Setting the view model, or a
 * change notification from it, sets bit 0x1, and a full invalidation sets 0x2. executeBindings
 * rebinds the root when either bit is present.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBinding;
import item.ItemModel;
import app.resources4.ResourceIdBlockA;

public class CouponFormBinding extends LayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includes = null;
        // Child ids take slots 1 to 12 and the root takes slot 0, hence the 13 slots requested
        // from mapBindings; no included layouts are declared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIdBlockA.e5, 1);
        sViewsWithIds.put(ResourceIdBlockA.f5, 2);
        sViewsWithIds.put(ResourceIdBlockA.v0, 3);
        sViewsWithIds.put(ResourceIdBlockA.w0, 4);
        sViewsWithIds.put(ResourceIdBlockA.T6, 5);
        sViewsWithIds.put(ResourceIdBlockA.U6, 6);
        sViewsWithIds.put(ResourceIdBlockA.d8, 7);
        sViewsWithIds.put(ResourceIdBlockA.J3, 8);
        sViewsWithIds.put(ResourceIdBlockA.V1, 9);
        sViewsWithIds.put(ResourceIdBlockA.y7, 10);
        sViewsWithIds.put(ResourceIdBlockA.U1, 11);
        sViewsWithIds.put(ResourceIdBlockA.T1, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 view model, 0x2 full invalidation. The all-ones start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public CouponFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, sViewsWithIds));
    }

    private CouponFormBinding(
            DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        // One local field, the view model. The views are passed in the superclass's parameter
        // order, so the slot numbers are not ascending.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the binding variable id of the view model
        if (7 == variableId) {
            setViewModel((ItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemModel viewModel) {
        // Observes the new model in local field 0 and drops the observer on the previous one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 7 changed, then schedules executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A replaced view model and a whole-object change notification set the same bit
                // 0x1, so both lead to the same rebind.
                return onChangeCouponViewModel((ItemModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCouponViewModel(ItemModel couponViewModel, int fieldId) {
        // Only fieldId 0 counts; property-specific notifications are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears it under the lock; bits set by a concurrent change stay for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemModel viewModel = this.viewModel;
        // 0x3 = view-model bit 0x1 | invalidation bit 0x2; a null model is passed to
        // ViewBinding.bind as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBinding.bind(this.rootLayout, viewModel);
        }
    }
}
