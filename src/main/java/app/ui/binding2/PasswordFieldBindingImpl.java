/*
 * Binds a password input row that has no variables. Its only work is to give the clear button a
 * content description resolved from TOGGLE_PASSWORD_VISIBILITY_DESCRIPTION on a first or full
 * pass. The input layout and edit text are located by resource id through sViewsWithIds.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.resources4.ResourceIdBlockA;
import app.di4.ResourceKey;
import strings.StringResolver;

public class PasswordFieldBindingImpl extends InputFieldBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The values are positions in the bindings array, which places the input layout at index 2
        // and the edit text at index 3, matching the casts in the private constructor.
        sViewsWithIds.put(ResourceIdBlockA.input_layout, 2);
        sViewsWithIds.put(ResourceIdBlockA.edit_text, 3);
    }

    public PasswordFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PasswordFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observed fields nothing is registered, and the empty switch in onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            );
        this.container.setTag(null);
        this.clearButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and nothing else sets it, so after the first pass only
                // invalidateAll makes hasPendingBindings true again.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // api target 4

            if(getBuildSdkInt() >= 4) {
                this.clearButton.setContentDescription(StringResolver.resolve(ResourceKey.TOGGLE_PASSWORD_VISIBILITY_DESCRIPTION));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
