/*
 * Shows or removes one divider view according to a drop-down field's hidden state, using Android
 * data binding. setViewModel stores the field, observes it as local field 0 and marks bit 0x1
 * dirty. A property change on that field comes back through onFieldChange and sets the same bit,
 * while invalidateAll sets 0x2. executeBindings then takes and clears the flags under the instance
 * lock and, if either bit is set, reads isHidden and applies the divider's visibility.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fields.DropDownField;
import item.ItemModel;

public class DeliveryPlaceholderBinding extends SingleViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIndexes;
    private long mDirtyFlags;

    
    public DeliveryPlaceholderBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings collects the one bound view from the given roots, and only root[0] is passed
        // on as this binding's root view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIndexes));
    }
    private DeliveryPlaceholderBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 1
            , (View) bindings[0]
            );
        // The all-bits value does not last, because invalidateAll at the end of the constructor
        // replaces it with the full-rebind bit 0x2.
        this.mDirtyFlags = -1L;
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (this.mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false so the caller knows the
        // variable does not belong here.
        if (7 == variableId) {
            setViewModel((DropDownField) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DropDownField ViewModel) {
        // Observing the field as local field 0 routes its later property changes to onFieldChange
        // case 0.
        updateRegistration(0, ViewModel);
        this.contentItem = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((DropDownField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(DropDownField Item, int fieldId) {
        // Only field id 0 marks the binding dirty; any other field id returns false and requests
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change flagged while the views are
            // being updated is kept for the next pass rather than lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemModel Item = this.contentItem;
        boolean itemHidden1 = false;
        java.lang.Boolean itemHidden = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if(Item != null) {
                    itemHidden = Item.isHidden();
                }


                // safeUnbox turns a null result into false, including the null that a missing item
                // leaves, so a missing item keeps the divider visible; isHidden returning true
                // gives GONE.
                itemHidden1 = androidx.databinding.ViewDataBinding.safeUnbox(itemHidden);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHidden1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // a hidden item hides the divider
            this.dividerView.setVisibility((itemHidden1) ? View.GONE : View.VISIBLE);
        }
    }

    static {
        includes = null;
        viewIndexes = null;
    }
}
