/*
 * Binds one LabelValueView to a LabelPair item kept in the inherited mViewModel field. setItem, or
 * setVariable with id 7, registers the item as observed field 0, sets dirty bit 0 and requests a
 * rebind. A notification from that item with field id 0 sets the same bit. executeBindings takes
 * and clears the flags under the lock. If bit 0 or bit 1 was set, it passes the view and the
 * current item to LabelValueHolder.bind.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.LabelValueHolder;
import com.norvabex.android.view.LabelValueView;
import app.ui.form.LabelPair;

public class ItemInspirePointsRowFirstBindingImpl extends ViewModelBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    @Nullable
    private static final SparseIntArray VIEW_INDICES;
    static {
        VIEW_INDICES = null;
    }
    // views
    @NonNull
    private final LabelValueView labelValue;
    // bit 0: item changed, bit 1: all bindings must be re-applied
    private long dirtyFlags = -1L;

    public ItemInspirePointsRowFirstBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_INDICES));
    }
    private ItemInspirePointsRowFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves one observable slot, which is used as localFieldId 0 for the
        // item.
        super(bindingComponent, root, 1
        );
        this.labelValue = (LabelValueView) bindings[0];
        this.labelValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit; the 0x3 mask in executeBindings accepts it as well as
            // the item bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, by setItem, so the cast matches the object
                // stored there.
                return onFieldChanged((LabelPair) object, fieldId);
        }
        return false;
    }
    private boolean onFieldChanged(LabelPair ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the item dirty; any other field id returns false and triggers
            // no rebind.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 7 leaves variableSet false, telling the caller the variable was not
        // accepted.
        if (7 == variableId) {
            setItem((LabelPair) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable LabelPair ViewModel) {
        // Moves observation to the new item before storing it, so later notifications come from
        // the current item; passing null stops observing.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 7 changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }




    @Override
    protected void executeBindings() {
        // Copying and zeroing inside the lock means a change that arrives during binding sets
        // fresh bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LabelPair ViewModel = mViewModel;
        // Example: right after construction the flags are 0x2 and after setItem they are 0x3; both
        // pass the mask, so the view is rebound. A null item is handed to bind as is.
        if ((dirtyFlags & 0x3L) != 0) {
            LabelValueHolder.bind(this.labelValue, ViewModel);
        }
    }
}
