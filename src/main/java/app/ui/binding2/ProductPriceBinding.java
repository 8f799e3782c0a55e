/*
 * Binds a price row to a ShippingMethodViewModel: six text or image models read from the item fill
 * an icon and five text views. The item and each of the six models are watched in their own slot.
 * A change on one model sets one bit and refreshes only its view, while a new item sets a bit
 * shared by every mask and refreshes them all. executeBindings works in two phases: it re-reads
 * and re-registers the models whose bits are dirty, then writes them into views under the same
 * masks.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.StrikeThroughTextHolder;
import app.binding2.TextViewBinderHelper;
import app.resources4.ResourceIdBlockA;
import app.ui.binding.BindingAdapters;

public class ProductPriceBinding extends StrikeThroughPriceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // These two layouts carry no expressions and are found by id. Index 8 is the first view
        // the superclass takes.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ResourceIdBlockA.priceLayout, 7);
        VIEW_IDS.put(ResourceIdBlockA.rootLayout, 8);
    }

    // views
    private final ConstraintLayout rootLayout3;

    // dirty flag
    private long dirtyFlags = -1;

    public ProductPriceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }
    private ProductPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local slots, 0 to 6, match the cases in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.norvabex.android.view.StrikeThroughTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.icon.setTag(null);
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.strikePrice.setTag(null);
        this.discountText.setTag(null);
        this.finalPriceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit and belongs to every mask in executeBindings, so the
                // first pass fills all six views.
                dirtyFlags = 0x80L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is handled. Any other id returns false, and a non-null value of
        // another type throws ClassCastException.
        if (7 == variableId) {
            setItem((checkout.shipping2.ShippingMethodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable checkout.shipping2.ShippingMethodViewModel Item) {
        // Slot 4 observes the item itself. Its whole-object changes come back as bit 0x10, the
        // same bit this setter sets.
        updateRegistration(4, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler sets bit 1 << slot, whatever its name. The model that a slot follows is the
        // one executeBindings passes to updateRegistration with that slot number.
        switch (localFieldId) {
            case 0 :
                return onChangeItemPrice((textview.TextModel) object, fieldId);
            case 1 :
                return onChangeOriginalPrice((textview.TextModel) object, fieldId);
            case 2 :
                return onChangeDiscount((app.ui.properties.BindableComponent) object, fieldId);
            case 3 :
                return onChangeTotalPrice((textview.TextModel) object, fieldId);
            case 4 :
                return onChangeCheckoutState((checkout.shipping2.ShippingMethodViewModel) object, fieldId);
            case 5 :
                return onChangeShippingPrice((textview.TextModel) object, fieldId);
            case 6 :
                return onChangeTaxPrice((textview.TextModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemPrice(textview.TextModel ItemPrice, int fieldId) {
        // Only field id 0, a change of the whole object, counts; other property ids return false
        // and queue no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOriginalPrice(textview.TextModel OriginalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDiscount(app.ui.properties.BindableComponent Discount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalPrice(textview.TextModel TotalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutState(checkout.shipping2.ShippingMethodViewModel CheckoutState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShippingPrice(textview.TextModel ShippingPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTaxPrice(textview.TextModel TaxPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed under the lock, so a change that lands during the update
        // sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.ui.properties.BindableComponent itemShippingMethodImage = null;
        textview.TextModel itemSubtextLabel = null;
        textview.TextModel itemPriceLabel = null;
        textview.TextModel itemStrikethroughPriceLabel = null;
        textview.TextModel itemShippingMethodLabel = null;
        textview.TextModel itemReducedLabel = null;

        // 0xff covers all eight bits, so the read phase runs whenever anything is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each read mask is its model's own bit plus 0x10 (new item) and 0x80 (full rebind);
            // here 0x91 = 0x80 | 0x10 | 0x1. After setItem only 0x10 is set, which every mask
            // contains, so all six models are re-read.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (item != null) {
                        // read item.reducedLabel
                        itemReducedLabel = item.getReducedLabel();
                    }
                // Moves slot 0's listener onto the model just read, so that model's later changes
                // report bit 0x1. A null item leaves null here, and the slot then observes
                // nothing.
                updateRegistration(0, itemReducedLabel);
            }
            if ((dirtyFlags & 0x92L) != 0) {

                    if (item != null) {
                        // read item.shippingMethodLabel
                        itemShippingMethodLabel = item.getShippingMethodLabel();
                    }
                updateRegistration(1, itemShippingMethodLabel);
            }
            if ((dirtyFlags & 0x94L) != 0) {

                    if (item != null) {
                        // read item.shippingMethodImage
                        itemShippingMethodImage = item.getShippingMethodImage();
                    }
                updateRegistration(2, itemShippingMethodImage);
            }
            if ((dirtyFlags & 0x98L) != 0) {

                    if (item != null) {
                        // read item.priceLabel
                        itemPriceLabel = item.getPriceLabel();
                    }
                updateRegistration(3, itemPriceLabel);
            }
            // 0xb0 = 0x80 | 0x20 | 0x10, so a change on the subtext model alone (0x20) re-reads
            // only this model.
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (item != null) {
                        // read item.subtextLabel
                        itemSubtextLabel = item.getSubtextLabel();
                    }
                updateRegistration(5, itemSubtextLabel);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (item != null) {
                        // read item.strikethroughPriceLabel
                        itemStrikethroughPriceLabel = item.getStrikethroughPriceLabel();
                    }
                updateRegistration(6, itemStrikethroughPriceLabel);
            }
        }
        // The bind phase reuses each read mask, so a view is written only when its model was just
        // re-read, and a local left null by a skipped read is never used. Example: if only the
        // shipping method label notifies, the bits are 0x2, only 0x92 matches, and only
        // discountText is rebound.
        if ((dirtyFlags & 0x94L) != 0) {

                // The pairings are fixed by these calls, not by view names: icon takes
                // shippingMethodImage, titleText takes priceLabel, subtitleText takes
                // reducedLabel, strikePrice takes strikethroughPriceLabel, discountText takes
                // shippingMethodLabel and finalPriceText takes subtextLabel.
                BindingAdapters.bindImageResource(this.icon, itemShippingMethodImage);
        }
        if ((dirtyFlags & 0x98L) != 0) {

                TextViewBinderHelper.bind(this.titleText, itemPriceLabel);
        }
        if ((dirtyFlags & 0x91L) != 0) {

                TextViewBinderHelper.bind(this.subtitleText, itemReducedLabel);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                StrikeThroughTextHolder.bind(this.strikePrice, itemStrikethroughPriceLabel);
        }
        if ((dirtyFlags & 0x92L) != 0) {

                TextViewBinderHelper.bind(this.discountText, itemShippingMethodLabel);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

                TextViewBinderHelper.bind(this.finalPriceText, itemSubtextLabel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.reducedLabel
        flag 1 (0x2L): item.shippingMethodLabel
        flag 2 (0x4L): item.shippingMethodImage
        flag 3 (0x8L): item.priceLabel
        flag 4 (0x10L): item
        flag 5 (0x20L): item.subtextLabel
        flag 6 (0x40L): item.strikethroughPriceLabel
        flag 7 (0x80L): null
    flag mapping end*/
}
