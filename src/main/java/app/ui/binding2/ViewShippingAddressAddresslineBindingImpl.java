/*
 * Shows one text model in the layout's only view. setItem and change callbacks on the item set
 * dirty bits and request a rebind. executeBindings snapshots those bits and hands the current item
 * to TextViewHolder.bind whenever any of them is set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import textview.TextModel;
import app.binding2.TextViewHolder;

/**
 * Binds one TextModel to a single TextView. Slot 0 observes the item; bit 0x1 marks item changes
 * and 0x2 a full refresh.
 */
public class ViewShippingAddressAddresslineBindingImpl extends ViewShippingAddressAddresslineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the full-refresh
     * bit.
     */
    private long mDirtyFlags = -1;

    public ViewShippingAddressAddresslineBindingImpl(DataBindingComponent _bindingComponent,
                              View _root) {
        this(_bindingComponent, _root,
                mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds)
        );
    }

    private ViewShippingAddressAddresslineBindingImpl(DataBindingComponent _bindingComponent,
                               View _root,
                               Object[] bindings) {
        // The layout maps to a single view at index 0, the TextView, with one local field for the
        // item.
        super(_bindingComponent, _root, 1
                , (TextView) bindings[0]
                );

        this.textView.setTag(null);

        setRootTag(_root);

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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 7 is the id of the bound item variable
            case 7 :
                setItem((TextModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any id other than 0 returns false, so no rebind is requested.
        switch (localFieldId) {
        case 0 :
            return onViewModelChanged((TextModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(TextModel ViewModel, int fieldId) {
        // Only property id 0 on the item marks it dirty; other property ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable TextModel Item) {
        // Swaps the observer from the previous item to the new one first, so later changes on the
        // old item no longer mark this binding dirty.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 7 changed, then schedules the rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change that lands during binding starts
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextModel item = this.item;

        // 0x3 covers both bits, so a new item, a change on it or a full refresh all rewrite the
        // text. A null item is passed to TextViewHolder as is.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewHolder.bind(this.textView, item);
        }
    }
}
