/*
 * Binds a ShippingMethodModel to three shipping-method tiles in a linear layout, one tile per
 * observable sub-model the model returns. Each sub-model sits in its own local slot with its own
 * dirty bit; the model itself uses bit 8 and invalidateAll uses bit 16. executeBindings takes a
 * snapshot of the bits, then re-reads and re-registers only the affected sub-models and hands them
 * to their tiles. The tile at index 3 also gets its visibility from its sub-model's isHidden flag.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.shoppingcart.components.CheckoutShippingMethodTileView;

import checkout.shipping2.ShippingMethodModel;
import checkout.shipping2.ShippingMethodViewModel;

public class ViewChooseDeliveryMethodContentBindingW400dpImpl extends DataBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final CheckoutShippingMethodTileView expressMethodView;
    private final CheckoutShippingMethodTileView pickupMethodView;
    private final CheckoutShippingMethodTileView standardMethodView;
    /**
     * Bit values: slot 0 = 1, slot 1 = 2, slot 2 = 4, model (slot 3) = 8, invalidateAll = 16. The
     * start value of -1 keeps all bits set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewChooseDeliveryMethodContentBindingW400dpImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 3 is the model registered by setItem. Its bit 8 is in all three read masks, so a change
     * reported by the model refreshes every tile.
     */
    private boolean onChangeMethodViewModel(ShippingMethodModel shippingMethodModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 holds the result of getPriceLabel, shown in expressMethodView; a change sets bit 4,
     * which matches mask 0x1c.
     */
    private boolean onChangeStandardMethod(ShippingMethodViewModel shippingMethodViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 holds the result of getSecondaryLabel, shown in pickupMethodView; a change sets bit
     * 2, which matches mask 0x1a.
     */
    private boolean onChangeExpressMethod(ShippingMethodViewModel shippingMethodViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 holds the result of getNextStepLabel, shown in standardMethodView; a change sets bit
     * 1, which matches mask 0x19.
     */
    private boolean onChangePickupMethod(ShippingMethodViewModel shippingMethodViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask, so it forces all three tiles to be re-read and rebound.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The nested checks route slots 0 to 3 to their handlers; any other slot returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    } else {
                        return this.onChangeMethodViewModel((ShippingMethodModel)object, fieldId);
                    }
                } else {
                    return this.onChangeStandardMethod((ShippingMethodViewModel)object, fieldId);
                }
            } else {
                return this.onChangeExpressMethod((ShippingMethodViewModel)object, fieldId);
            }
        } else {
            return this.onChangePickupMethod((ShippingMethodViewModel)object, fieldId);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        if (7 == variableId) {
            this.setItem((ShippingMethodModel)object);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(ShippingMethodModel shippingMethodModel) {
        // Registering slot 3 before storing the model stops the previous model from setting bit 8.
        // The new bit 8 then makes the next pass re-read all three sub-models.
        this.updateRegistration(3, shippingMethodModel);
        this.item = shippingMethodModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ShippingMethodModel model = this.item;
        // 0 is View.VISIBLE, the value used when the pickup tile is not hidden.
        int pickupVisibility = 0;
        ShippingMethodViewModel standardMethod = null;
        ShippingMethodViewModel pickupMethod = null;
        ShippingMethodViewModel expressMethod = null;
        if ((0x1fL & dirtyFlags) != 0L) {
            // 0x19 is invalidate (16), model (8) and slot 0 (1); the same mask guards the matching
            // tile update below.
            if ((dirtyFlags & 0x19L) != 0L) {
                if (model != null) {
                    standardMethod = model.getNextStepLabel();
                }
                this.updateRegistration(0, standardMethod);
            }
            long pickupFlags = dirtyFlags & 0x1aL;
            if (pickupFlags != 0L) {
                if (model != null) {
                    pickupMethod = model.getSecondaryLabel();
                }
                this.updateRegistration(1, pickupMethod);
                // safeUnbox turns a null Boolean into false, so a null model or a null sub-model
                // leaves the tile visible.
                boolean hidden = ViewDataBinding.safeUnbox(pickupMethod != null ? pickupMethod.isHidden() : null);
                if (pickupFlags != 0L) {
                    dirtyFlags |= hidden ? 64L : 32L;
                }
                // A hidden pickup tile is set to View.GONE
                if (hidden) {
                    pickupVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                if (model != null) {
                    expressMethod = model.getPriceLabel();
                }
                this.updateRegistration(2, expressMethod);
            }
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.standardMethodView.setViewModel(standardMethod);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.expressMethodView.setViewModel(expressMethod);
        }
        // Visibility is set before the view model and only when mask 0x1a matches; otherwise the
        // tile keeps its last visibility.
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.pickupMethodView.setVisibility(pickupVisibility);
            this.pickupMethodView.setViewModel(pickupMethod);
        }
    }

    private ViewChooseDeliveryMethodContentBindingW400dpImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Four local slots. No id table is given, so indices 0 to 3 come from tagged views only,
        // and invalidateAll at the end schedules the first full bind.
        super(bindingComponent, view, 4);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.standardMethodView = (CheckoutShippingMethodTileView)bindings[1];
        this.standardMethodView.setTag(null);
        this.expressMethodView = (CheckoutShippingMethodTileView)bindings[2];
        this.expressMethodView.setTag(null);
        this.pickupMethodView = (CheckoutShippingMethodTileView)bindings[3];
        this.pickupMethodView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
