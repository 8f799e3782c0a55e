/*
 * Binds one ItemModel onto a single LinearLayout through ViewBinding.bind. setItem, or a change
 * reported by the registered item, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings clears both bits and rebinds the container if either was set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBinding;
import item.ItemModel;

public class SingleLinearBinding extends ModelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mContainer;
    // status bit map flags
    private long mDirtyFlags = -1L;

    public SingleLinearBinding(DataBindingComponent bindingComponent, View root) {
        // One view to map; with no includes or id table it is found by its binding tag, which the
        // private constructor then clears.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SingleLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ItemModel object, int fieldId) {
        // Only a fieldId of 0 marks the item dirty; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (7 == variableId) {
                setItem((ItemModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItem(ItemModel item) {
        // Moves the listener to the new item under local field 0, dropping the previous one, then
        // stores the item in the inherited model field that executeBindings reads.
        updateRegistration(0, item);
        this.model = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemModel item = model;

        // 0x3 = item bit 0x1 | full-bind bit 0x2; the item is passed on as read, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBinding.bind(this.mContainer, item);
        }
    }
}
