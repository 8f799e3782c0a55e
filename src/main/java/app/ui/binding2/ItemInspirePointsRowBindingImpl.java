/*
 * Binds one LabelPair item to the single LabelValueView at the root of a row layout, using a
 * dirty-flag word to decide when work is due. setItem and property changes on the registered item
 * set bit 0x1, and invalidateAll sets bit 0x2. executeBindings clears the word and calls
 * LabelValueHolder.bind when either bit was set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.view.LabelValueView;

import app.binding2.LabelValueHolder;
import app.ui.form.LabelPair;

public class ItemInspirePointsRowBindingImpl extends BaseViewModelBinding {

    private static final ViewDataBinding.IncludedLayouts NULL_INCLUDES = null;

    private static final SparseIntArray viewIdsSparse = null;

    private final LabelValueView labelValueView;

    /**
     * Starts at -1, with all bits set, so the row counts as pending before anything has been
     * bound.
     */
    private long dirtyFlags = -1;

    public ItemInspirePointsRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, NULL_INCLUDES, viewIdsSparse));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onItemChanged((LabelPair) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 7 is taken. Any other id returns false, so the caller knows the value
        // was not consumed.
        if (7 == variableId) {
            setItem((LabelPair) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable LabelPair viewModel) {
        // Registering the item under local field 0 routes its property changes to onFieldChange
        // case 0.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    private boolean onItemChanged(LabelPair Item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock keeps any bits set by another thread during
            // binding for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LabelPair item = viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            LabelValueHolder.bind(this.labelValueView, item);
        }
    }

    private ItemInspirePointsRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.labelValueView = (LabelValueView) bindings[0];
        this.labelValueView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

}
