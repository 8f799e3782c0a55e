/*
 * Binds a single check box, taken from a layout with several root views, to the CheckboxState held
 * by a FieldState. setViewModel observes the FieldState, and executeBindings fetches its checkbox
 * state, observes that too and passes it to ButtonCheckBoxHolder.bindCheckBox. A change to either
 * observed object, or a full invalidation, sets a bit that makes the next pass rebind the check
 * box.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ButtonCheckBoxHolder;
import app.fields.CheckboxState;
import app.fields.FieldState;

public class CheckBoxGroupBinding extends CheckBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 checkbox state (local field 0), 0x2 FieldState (local field 1), 0x4 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public CheckBoxGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, includes, sViewsWithIds));
    }

    private CheckBoxGroupBinding(
            DataBindingComponent bindingComponent
            , View[] roots
            , Object[] bindings) {
        // The superclass gets the first root as its root view, while setRootTag below tags all of
        // the roots.
        super(bindingComponent, roots[0], 2
            , (android.widget.CheckBox) bindings[0]
            );
        this.checkBox.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setViewModel((FieldState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FieldState viewModel) {
        // Observes the new FieldState in local field 1, so its changes come back through
        // onChangeProductViewModel.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionViewModel((CheckboxState) object, fieldId);
            case 1 :
                return onChangeProductViewModel((FieldState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActionViewModel(CheckboxState actionViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductViewModel(FieldState productViewModel, int fieldId) {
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
        long dirtyFlags;
        // Takes a snapshot and clears it under the lock, so bits set during this pass survive for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FieldState viewModel = this.viewModel;
        CheckboxState viewModelCheckbox = null;
        // 0x7 covers all three bits, so any change refetches the checkbox state and re-registers
        // it; with a null view model the registration is cleared and null goes to the binder.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelCheckbox = viewModel.getCheckbox();
                }
                updateRegistration(0, viewModelCheckbox);
        }
        // Uses the same mask as the fetch above, so viewModelCheckbox is always current when it is
        // bound.
        if ((dirtyFlags & 0x7L) != 0) {
            ButtonCheckBoxHolder.bindCheckBox(this.checkBox, viewModelCheckbox);
        }
    }
}
