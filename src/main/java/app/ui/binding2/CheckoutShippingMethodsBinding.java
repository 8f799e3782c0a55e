/*
 * Binds a shipping method model to three tile views. Three label models are read from the item,
 * each is observed along with the item itself, and each is handed to one tile; one tile is hidden
 * when its label says so. setItem and the change handlers only set dirty bits and request a
 * rebind. executeBindings then snapshots those bits and recomputes just the affected tiles. Each
 * label is re-registered whenever it is re-read, so observation follows the item's current labels.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.shipping2.ShippingMethodModel;
import checkout.shipping2.ShippingMethodViewModel;
import com.norvabex.android.shoppingcart.components.CheckoutShippingMethodTileView;

public class CheckoutShippingMethodsBinding extends DataBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final CheckoutShippingMethodTileView standardTile;
    private final CheckoutShippingMethodTileView expressTile;
    private final CheckoutShippingMethodTileView pickupTile;

    /**
     * Bits 0x1 to 0x4 mark a change on local fields 0 to 2, 0x8 a new or changed item (field 3),
     * and 0x10 a full refresh. It starts all set; the constructor's invalidateAll narrows it to
     * 0x10.
     */
    private long mDirtyFlags = -1;

    public CheckoutShippingMethodsBinding(DataBindingComponent _bindingComponent,
                                          View _root) {
        this(_bindingComponent, _root,
                mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }
    private CheckoutShippingMethodsBinding(DataBindingComponent _bindingComponent,
                                           View _root,
                                           Object[] bindings) {
        // Four local fields: the three label models and the item, matching the cases in
        // onFieldChange.
        super(_bindingComponent, _root, 4
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.standardTile = (CheckoutShippingMethodTileView) bindings[1];
        this.standardTile.setTag(null);
        this.expressTile = (CheckoutShippingMethodTileView) bindings[2];
        this.expressTile.setTag(null);
        this.pickupTile = (CheckoutShippingMethodTileView) bindings[3];
        this.pickupTile.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Local field ids follow the updateRegistration calls: 0 is the item's next-step label, 1 its
     * secondary label, 2 its price label, 3 the item itself.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPickupChanged((ShippingMethodViewModel) object, fieldId);
            case 1 :
                return onExpressChanged((ShippingMethodViewModel) object, fieldId);
            case 2 :
                return onStandardChanged((ShippingMethodViewModel) object, fieldId);
            case 3 :
                return onSummaryChanged((ShippingMethodModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to property id 0, setting its own bit; other ids return false and
     * cause no rebind.
     */
    private boolean onPickupChanged(ShippingMethodViewModel NextStepLabel, int fieldId) {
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
    private boolean onExpressChanged(ShippingMethodViewModel PriceLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStandardChanged(ShippingMethodViewModel SecondaryLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSummaryChanged(ShippingMethodModel Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ShippingMethodModel Item) {
        // Moves the observer from the previous item to this one before storing it, so changes on
        // the old item no longer set bit 0x8.
        updateRegistration(3, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 7 is the id of the bound item variable
            case 7 :
                setItem((ShippingMethodModel) variable);
                return true;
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
        // The item is read once so the whole pass works from one reference; a null item leaves
        // every label null.
        ShippingMethodModel item = this.item;
        int itemSecondaryLabelVisibility = 0;
        ShippingMethodViewModel itemNextStepLabel = null;
        ShippingMethodViewModel itemSecondaryLabel = null;
        ShippingMethodViewModel itemPriceLabel = null;

        // 0x1f is any bit that affects output. Each inner mask adds the item bit 0x8 and the
        // refresh bit 0x10 to one label's bit. For example, a change only on the price label (0x4)
        // matches 0x1c but not 0x19 or 0x1a, so only that label is re-read.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (item != null) {
                    itemNextStepLabel = item.getNextStepLabel();
                }
                // Registering slot 0 with the freshly read label drops the listener on any older
                // label; a null label just removes it.
                updateRegistration(0, itemNextStepLabel);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (item != null) {
                    itemSecondaryLabel = item.getSecondaryLabel();
                }
                updateRegistration(1, itemSecondaryLabel);
                // safeUnbox turns a missing label into false, so a null secondary label leaves the
                // tile visible with a null model.
                boolean itemSecondaryLabelHidden = safeUnbox(itemSecondaryLabel != null ? itemSecondaryLabel.isHiddenByConfig() : null);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (itemSecondaryLabelHidden) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // Visibility defaults to 0 (View.VISIBLE), so a label that stops being hidden
                // shows the tile again on the next pass.
                if (itemSecondaryLabelHidden) {
                    itemSecondaryLabelVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (item != null) {
                    itemPriceLabel = item.getPriceLabel();
                }
                updateRegistration(2, itemPriceLabel);
            }
        }
        // The same masks gate the view writes, so each tile is updated only when its label was
        // re-read above.
        if ((dirtyFlags & 0x19L) != 0) {
                this.standardTile.setViewModel(itemNextStepLabel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                this.expressTile.setViewModel(itemPriceLabel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                this.pickupTile.setVisibility(itemSecondaryLabelVisibility);
                this.pickupTile.setViewModel(itemSecondaryLabel);
        }
    }
}
