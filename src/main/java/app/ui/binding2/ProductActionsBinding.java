/*
 * Binds an AddressItemBase view model to a layout with three buttons and three text views, and
 * rebinds only the views whose inputs changed. The item is registered as local field 5. Each of
 * its six child models (delete, store type, ship-here, edit, address name, longer-delivery label)
 * has a local field of its own, so a change in any of them sets one dirty bit through
 * onFieldChange. executeBindings takes a snapshot of the bits and clears them, re-reads and
 * re-registers each changed child from the item, then binds buttons through ButtonHolder and texts
 * through TextViewBinderHelper.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.addressbook.AddressItemBase;
import app.binding2.ButtonHolder;
import app.binding2.TextViewBinderHelper;
import app.resources4.ResourceIdBlockA;
import app.row.RowModel;
import textview.TextModel;

public class ProductActionsBinding extends FooterBinding {

    private static final ViewDataBinding.IncludedLayouts includeBindings = null;
    private static final SparseIntArray viewIdsSparse;

    /**
     * Bits 0x1 to 0x40 track local fields 0 to 6, and 0x80 marks a full invalidation. Starting at
     * -1 sets them all, so the first pass binds everything.
     */
    private long dirtyFlags = -1;

    static {
        viewIdsSparse = new SparseIntArray();
        // The actions container has no binding expression, so it is found by view id and placed at
        // index 7 of the mapped bindings array.
        viewIdsSparse.put(ResourceIdBlockA.actions_container, 7);
    }

    public ProductActionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includeBindings,
                viewIdsSparse));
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
            // Bit 0x80 is part of every mask that executeBindings tests (0xA1, 0xA2, 0xA4, 0xA8,
            // 0xB0, 0xE0), so this forces every child to be re-read and every view rebound.
            dirtyFlags = 0x80;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local field ids must match the updateRegistration slots used in setViewModel and
        // executeBindings. Changing one side alone would route a change to the wrong handler and
        // set the wrong bit.
        switch (localFieldId) {
            case 0: {
                return onDeleteButtonChanged((RowModel) object, fieldId);
            }
            case 1: {
                return onStoreTypeChanged((TextModel) object, fieldId);
            }
            case 2: {
                return onShipHereButtonChanged((RowModel) object, fieldId);
            }
            case 3: {
                return onEditButtonChanged((RowModel) object, fieldId);
            }
            case 4: {
                return onAddressNameChanged((TextModel) object, fieldId);
            }
            case 5: {
                return onAddressItemChanged((AddressItemBase) object, fieldId);
            }
            case 6: {
                return onLongerDeliveryChanged((TextModel) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setViewModel((AddressItemBase) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AddressItemBase viewModel) {
        // Slot 5 is the item itself. Its bit 0x20 is in every child mask, so replacing the view
        // model refreshes all six children and their views.
        this.updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    private boolean onDeleteButtonChanged(RowModel DeleteButton, int fieldId) {
        // Only field id 0 is treated as a change, and every handler in this class applies the same
        // rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onStoreTypeChanged(TextModel StoreType, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onShipHereButtonChanged(RowModel ShipHereButton, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onEditButtonChanged(RowModel EditButton, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onAddressNameChanged(TextModel AddressName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        return true;
    }

    private boolean onAddressItemChanged(AddressItemBase AddressItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x20;
        }
        return true;
    }

    private boolean onLongerDeliveryChanged(TextModel LongerDeliveryLabel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x40;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextModel storeType = null;
        TextModel addressName = null;
        AddressItemBase addressItem = viewModel;
        TextModel longerDeliveryLabel = null;
        RowModel deleteButton = null;
        RowModel shipHereButton = null;
        RowModel editButton = null;
        if ((dirtyFlags & 0xFFL) != 0) {
            // Example: if only the delete button model reported a change, dirtyFlags is 0x1. Only
            // this block and the firstButton binding run, because 0x1 fails every other mask. 0xA1
            // also fires for a new item (0x20) or a full invalidation (0x80).
            if ((dirtyFlags & 0xA1L) != 0) {
                deleteButton = addressItem != null ? addressItem.getDeleteButton() : null;
                // Re-registering on whatever child the item now returns keeps slot 0 observing the
                // current button model, or null when there is no item.
                updateRegistration(0, deleteButton);
            }
            if ((dirtyFlags & 0xA2L) != 0) {
                storeType = addressItem != null ? addressItem.getStoreType() : null;
                updateRegistration(1, storeType);
            }
            if ((dirtyFlags & 0xA4L) != 0) {
                shipHereButton = addressItem != null ? addressItem.getShipHereButton() : null;
                updateRegistration(2, shipHereButton);
            }
            if ((dirtyFlags & 0xA8L) != 0) {
                editButton = addressItem != null ? addressItem.getEditButton() : null;
                updateRegistration(3, editButton);
            }
            if ((dirtyFlags & 0xB0L) != 0) {
                addressName = addressItem != null ? addressItem.getAddressName() : null;
                updateRegistration(4, addressName);
            }
            // The longer-delivery label uses slot 6 but bit 0x40, because slot 5 and bit 0x20
            // belong to the item. The mask 0xE0 combines 0x40, 0x20 and 0x80.
            if ((dirtyFlags & 0xE0L) != 0) {
                longerDeliveryLabel = addressItem != null ? addressItem.getLongerDeliveryLabel() : null;
                updateRegistration(6, longerDeliveryLabel);
            }
        }
        // Children skipped above stay null, but each view's mask equals the mask used to fetch its
        // model. A view is therefore only bound right after its model was re-read.
        if ((dirtyFlags & 0xA1L) != 0) {
            ButtonHolder.bindSelectableButton(this.firstButton, deleteButton);
        }
        if ((dirtyFlags & 0xA8L) != 0) {
            ButtonHolder.bindSelectableButton(this.secondButton, editButton);
        }
        if ((dirtyFlags & 0xA4L) != 0) {
            ButtonHolder.bindSelectableButton(this.thirdButton, shipHereButton);
        }
        if ((dirtyFlags & 0xE0L) != 0) {
            TextViewBinderHelper.bind(this.titleText, longerDeliveryLabel);
        }
        if ((dirtyFlags & 0xB0L) != 0) {
            TextViewBinderHelper.bind(this.subtitleText, addressName);
        }
        if ((dirtyFlags & 0xA2L) != 0) {
            TextViewBinderHelper.bind(this.priceText, storeType);
        }
    }

    private ProductActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 local fields, one for each observable slot from 0 to 6. The mapped indexes (0
        // the ConstraintLayout, 1 to 6 the buttons and texts, 7 the id-mapped container) are
        // handed to the superclass in its own parameter order, which differs from index order.
        super(bindingComponent, root, 7, (Button) bindings[6], (Button) bindings[5],
                (ConstraintLayout) bindings[0], (LinearLayout) bindings[7], (Button) bindings[1],
                (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.contentLayout.setTag(null);
        this.thirdButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

}
