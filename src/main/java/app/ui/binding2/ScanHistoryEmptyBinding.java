/*
 * Shows an empty scan-history state: a fixed title and subtitle, and a root layout bound to an
 * ItemModel view model. setViewModel registers the model as observed field 0 and sets bit 0x1, and
 * a change reported by the model sets the same bit. invalidateAll sets 0x2. executeBindings sets
 * the texts only for 0x2 and rebinds the root layout for either bit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.di4.ResourceKey;
import app.resources4.ViewIds;
import item.ItemModel;
import strings.StringResolver;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding2.ViewBinding;

public class ScanHistoryEmptyBinding extends FormItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Maps the rootLayout id to slot 3, which the constructor passes to the superclass; slot 0
        // is the outer layout, held privately.
        VIEW_IDS.put(ViewIds.rootLayout, 3);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public ScanHistoryEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private ScanHistoryEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observed field: the view model, registered under id 0.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[1]
        );
        this.title.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 matches both 0x2 and 0x3 below, so a full rebind sets the texts and rebinds the
            // root layout.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ItemModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ItemModel viewState, int fieldId) {
        // Only fieldId 0, a whole-object change, sets the bit and returns true.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 7 is handled; a value that is not an ItemModel throws ClassCastException.
        if (7 == variableId) {
            setViewModel((ItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ItemModel Item) {
        // Replaces any earlier registration for field 0, so the new model's change reports reach
        // onChangeItem.
        updateRegistration(0, Item);
        this.viewModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock keeps changes that arrive during the pass
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemModel Item = this.viewModel;
        // The strings are fixed, so they are set only on a full rebind and not when the model
        // changes.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.title, StringResolver.resolve(ResourceKey.SCAN_HISTORY_EMPTY_TITLE));
            TextViewBindingAdapter.setText(this.subtitle, StringResolver.resolve(ResourceKey.SCAN_HISTORY_EMPTY_CONTENT));
        }
        // A model change sets 0x1, which matches 0x3 but not 0x2, so only the root layout is
        // rebound, with the current model or null.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBinding.bind(this.rootLayout, Item);
        }
    }
}
