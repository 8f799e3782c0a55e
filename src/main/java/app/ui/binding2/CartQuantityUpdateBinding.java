/*
 * Binds one CartItemModel to a cart-item row and an included quantity-update layout, keeping its
 * texts, a shimmer box, an icon and a quantity section in step with the item's observable values.
 * onFieldChange routes each of twenty local slots to a handler that sets that slot's bit in
 * mDirtyFlags. setItem sets the item's bit and invalidateAll sets a catch-all bit. executeBindings
 * takes and clears the bits under the object lock, then re-reads and re-registers only the values
 * whose masks match. It pushes exactly those values into their views and then runs the included
 * binding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.ShimmerBoxView;
import com.norvabex.android.shoppingcart.components.ProductQuantitySection;
import com.norvabex.android.view.StrikeThroughTextView;

import app.binding2.StrikeThroughTextHolder;
import app.binding2.TextViewBinderHelper;
import app.binding2.ViewBinding;
import app.cart.ui.CartItemModel;
import app.cart.ui.LotteryInfoBase;
import app.product2.ProductPageModel;
import com.norvabex.android.R;
import app.ui.binding.BindingAdapters;
import item.ItemModel;
import app.ui.properties.BindableComponent;
import textview.TextModel;

public class CartQuantityUpdateBinding extends ProductCartItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Hides the superclass field of the same name: this.iconView is the shimmer box from index 11,
     * while super.iconView is the parent's view that gets the status image resource.
     */
    private final ShimmerBoxView iconView;
    /**
     * Also hides a parent field: this.infoLayout receives the footer text, while super.infoLayout
     * only has its tag cleared.
     */
    private final TextView infoLayout;
    /**
     * this.skuView receives the lottery-info model itself, whereas super.skuView receives that
     * model's title label.
     */
    private final ConstraintLayout skuView;
    /**
     * Bit 1L << n belongs to local slot n (slot 17 is the item), and bit 20 (0x100000) belongs to
     * invalidateAll. The start value of -1 marks every bit dirty until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    static {
        // The view at index 19 hosts the view_cart_quantity_update layout, whose binding is stored
        // at index 20 of the 30-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(19, new String[]{"view_cart_quantity_update"}, new int[]{20}, new int[]{R.layout.view_cart_quantity_update});
        // These views are found by resource id rather than by binding tag, and they land at
        // indices 21 to 29 of the bindings array that the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 21);
        sViewsWithIds.put(R.id.basketItemActionsLayout, 22);
        sViewsWithIds.put(R.id.cartItemDiscount, 23);
        sViewsWithIds.put(R.id.cartItemInfoLayoutRightBarrier, 24);
        sViewsWithIds.put(R.id.cartItemInfoLayoutLeftBarrier, 25);
        sViewsWithIds.put(R.id.cartItemInfoLayoutCenterBarrier, 26);
        sViewsWithIds.put(R.id.cartItemInfoLayoutBottomBarrier, 27);
        sViewsWithIds.put(R.id.cartItemNoteText, 28);
        sViewsWithIds.put(R.id.cartItemHeaderText, 29);
    }

    /**
     * mapBindings walks the inflated view tree into 30 slots using the include and id tables, then
     * the private constructor casts and wires them.
     */
    public CartQuantityUpdateBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    /**
     * Every handler below works the same way: only fieldId 0 is acted on, by OR-ing the slot's bit
     * into mDirtyFlags under the lock and returning true. Any other fieldId returns false and
     * leaves the flags alone. This handler covers slot 15 (bit 0x8000), which the outer mask in
     * executeBindings leaves out, so this bit alone triggers no re-read from the item.
     */
    private boolean onChangeCartState(ViewCartQuantityUpdateBinding includedContentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 17 is the item itself. Its bit 0x20000 is in every mask of executeBindings, so any
     * change reported by the item refreshes every value.
     */
    private boolean onChangeSummary(CartItemModel cartItemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 13, bit 0x2000: the value from getAddToCartButton, which becomes the view model of
     * quantitySection.
     */
    private boolean onChangeBadge(ProductPageModel productPageModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 16, bit 0x10000: the total price label, which is bound to saleView.
     */
    private boolean onChangeOffer(TextModel textModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, bit 2: the price label bound to priceView.
     */
    private boolean onChangePrice(TextModel textModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle(TextModel textModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 18, bit 0x40000: the loading-indicator model bound to the shimmer box this.iconView.
     */
    private boolean onChangeShipping(ItemModel itemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10, bit 0x400: the lottery-info model. Its change re-reads the model and both of its
     * labels, because masks 0x120404 and 0x120408 also contain 0x400.
     */
    private boolean onChangeCartItems(LotteryInfoBase lotteryInfoBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, bit 8: the lottery subtitle label. Because mask 0x12040c contains bit 8, setting it
     * makes executeBindings re-read the lottery model first.
     */
    private boolean onChangeSubtotal(TextModel textModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, bit 4: the lottery title label, bound to super.skuView.
     */
    private boolean onChangeTotal(TextModel textModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDiscount(TextModel textModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLabel(TextModel textModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFooter(TextModel textModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 19, bit 0x80000: the total representational fee label, bound to originalPriceView.
     */
    private boolean onChangeTax(TextModel textModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDelivery(TextModel textModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCoupon(TextModel textModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10: the specification icon, applied as an image resource to super.iconView.
     */
    private boolean onChangeStatus(BindableComponent bindableComponent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9, bit 0x200: the strikethrough price label, bound through StrikeThroughTextHolder
     * rather than the plain text helper.
     */
    private boolean onChangeNote(TextModel textModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeImage(TextModel textModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHeader(TextModel textModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // The result is true if any own bit is set or if the included binding has pending work of
        // its own. The lock covers only the read of mDirtyFlags.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs: 0x100000 is in every mask of executeBindings, so
            // this single bit forces every value to be re-read and rebound.
            this.mDirtyFlags = 0x100000L;
        }
        // The included layout is invalidated too, so the whole row refreshes on the next pass.
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Casts the object to the type that belongs to each slot, so a slot must only be
        // registered with that type or the cast throws. Case 0 drops out of the switch into
        // onChangeTitle, and unknown slots return false.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 19: {
                return this.onChangeTax((TextModel)object, fieldId);
            }
            case 18: {
                return this.onChangeShipping((ItemModel)object, fieldId);
            }
            case 17: {
                return this.onChangeSummary((CartItemModel)object, fieldId);
            }
            case 16: {
                return this.onChangeOffer((TextModel)object, fieldId);
            }
            case 15: {
                return this.onChangeCartState((ViewCartQuantityUpdateBinding)object, fieldId);
            }
            case 14: {
                return this.onChangeLabel((TextModel)object, fieldId);
            }
            case 13: {
                return this.onChangeBadge((ProductPageModel)object, fieldId);
            }
            case 12: {
                return this.onChangeFooter((TextModel)object, fieldId);
            }
            case 11: {
                return this.onChangeDelivery((TextModel)object, fieldId);
            }
            case 10: {
                return this.onChangeCartItems((LotteryInfoBase)object, fieldId);
            }
            case 9: {
                return this.onChangeNote((TextModel)object, fieldId);
            }
            case 8: {
                return this.onChangeHeader((TextModel)object, fieldId);
            }
            case 7: {
                return this.onChangeCoupon((TextModel)object, fieldId);
            }
            case 6: {
                return this.onChangeDiscount((TextModel)object, fieldId);
            }
            case 5: {
                return this.onChangeImage((TextModel)object, fieldId);
            }
            case 4: {
                return this.onChangeStatus((BindableComponent)object, fieldId);
            }
            case 3: {
                return this.onChangeSubtotal((TextModel)object, fieldId);
            }
            case 2: {
                return this.onChangeTotal((TextModel)object, fieldId);
            }
            case 1: {
                return this.onChangePrice((TextModel)object, fieldId);
            }
            case 0: 
        }
        return this.onChangeTitle((TextModel)object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Only variable id 7 is accepted and forwarded to setItem; any other id returns false.
        if (7 == variableId) {
            this.setItem((CartItemModel)object);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(CartItemModel cartItemModel) {
        // Registering slot 17 before storing the item replaces the previous item's listener, so
        // later changes of the new item reach onChangeSummary.
        this.updateRegistration(17, cartItemModel);
        this.item = cartItemModel;
        synchronized (this) {
            // Bit 0x20000 makes the next pass re-read every value from the new item. A null item
            // is allowed, and every derived value is then null on that pass.
            this.mDirtyFlags |= 0x20000L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and clearing it under the lock means bits flagged during binding
        // survive for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CartItemModel itemModel = this.item;
        TextModel title = null;
        TextModel price = null;
        TextModel discount = null;
        LotteryInfoBase cartItems = null;
        TextModel total = null;
        TextModel subtotal = null;
        TextModel delivery = null;
        BindableComponent status = null;
        TextModel image = null;
        TextModel header = null;
        TextModel footer = null;
        TextModel tax = null;
        TextModel label = null;
        TextModel coupon = null;
        ItemModel shipping = null;
        ProductPageModel badge = null;
        TextModel offer = null;
        TextModel note = null;
        // Each observable is re-read and re-registered only when one of its dirty bits is set
        if ((0x1f7fffL & dirtyFlags) != 0L) {
            // Each mask is the value's own slot bit plus 0x20000 (item) and 0x100000 (invalidate
            // all). For example, 0x120001 re-reads the name label when slot 0 fires, the item is
            // replaced, or invalidateAll ran. With a null item the value stays null and the slot
            // is registered with null.
            if ((dirtyFlags & 0x120001L) != 0L) {
                if (itemModel != null) {
                    title = itemModel.getNameLabel();
                }
                this.updateRegistration(0, title);
            }
            if ((dirtyFlags & 0x120002L) != 0L) {
                if (itemModel != null) {
                    price = itemModel.getPriceLabel();
                }
                this.updateRegistration(1, price);
            }
            if ((dirtyFlags & 0x120010L) != 0L) {
                if (itemModel != null) {
                    status = itemModel.getSpecificationIcon();
                }
                this.updateRegistration(4, status);
            }
            if ((dirtyFlags & 0x120020L) != 0L) {
                if (itemModel != null) {
                    image = itemModel.getReducedPriceLabel();
                }
                this.updateRegistration(5, image);
            }
            if ((dirtyFlags & 0x120040L) != 0L) {
                if (itemModel != null) {
                    discount = itemModel.getDepositOnlyLabel();
                }
                this.updateRegistration(6, discount);
            }
            if ((dirtyFlags & 0x120080L) != 0L) {
                if (itemModel != null) {
                    coupon = itemModel.getRepresentationalFeeLabel();
                }
                this.updateRegistration(7, coupon);
            }
            if ((dirtyFlags & 0x120100L) != 0L) {
                if (itemModel != null) {
                    header = itemModel.getQuantityLabel();
                }
                this.updateRegistration(8, header);
            }
            if ((dirtyFlags & 0x120200L) != 0L) {
                if (itemModel != null) {
                    note = itemModel.getStrikethroughPriceLabel();
                }
                this.updateRegistration(9, note);
            }
            // Mask 0x12040c also holds bits 4 and 8, because the lottery title and subtitle are
            // read from this model. A change in either label slot therefore needs the model
            // re-read first.
            if ((dirtyFlags & 0x12040cL) != 0L) {
                if (itemModel != null) {
                    cartItems = itemModel.getLotteryInfoViewModel();
                }
                this.updateRegistration(10, cartItems);
                // The nested checks narrow the work to the label that changed. For example, if
                // only bit 4 is set, the title is re-read into total and the subtitle is skipped.
                if ((dirtyFlags & 0x120404L) != 0L) {
                    if (cartItems != null) {
                        total = cartItems.getTitleLabel();
                    }
                    this.updateRegistration(2, total);
                }
                if ((dirtyFlags & 0x120408L) != 0L) {
                    if (cartItems != null) {
                        subtotal = cartItems.getSubtitleLabel();
                    }
                    this.updateRegistration(3, subtotal);
                }
            }
            if ((dirtyFlags & 0x120800L) != 0L) {
                if (itemModel != null) {
                    delivery = itemModel.getInventoryLabel();
                }
                this.updateRegistration(11, delivery);
            }
            if ((dirtyFlags & 0x121000L) != 0L) {
                if (itemModel != null) {
                    footer = itemModel.getInfoLabel();
                }
                this.updateRegistration(12, footer);
            }
            if ((dirtyFlags & 0x122000L) != 0L) {
                if (itemModel != null) {
                    badge = itemModel.getAddToCartButton();
                }
                this.updateRegistration(13, badge);
            }
            if ((dirtyFlags & 0x124000L) != 0L) {
                if (itemModel != null) {
                    label = itemModel.getQuantityLimitLabel();
                }
                this.updateRegistration(14, label);
            }
            if ((dirtyFlags & 0x130000L) != 0L) {
                if (itemModel != null) {
                    offer = itemModel.getTotalPriceLabel();
                }
                this.updateRegistration(16, offer);
            }
            if ((dirtyFlags & 0x160000L) != 0L) {
                if (itemModel != null) {
                    shipping = itemModel.getLoadingIndicator();
                }
                this.updateRegistration(18, shipping);
            }
            if ((dirtyFlags & 0x1a0000L) != 0L) {
                if (itemModel != null) {
                    tax = itemModel.getTotalRepresentationalFeeLabel();
                }
                this.updateRegistration(19, tax);
            }
        }
        // Each view uses the same mask as the read of its value. A value left null because it was
        // not re-read is therefore never pushed to a view.
        if ((dirtyFlags & 0x160000L) != 0L) {
            ViewBinding.bind(this.iconView, shipping);
        }
        if ((dirtyFlags & 0x121000L) != 0L) {
            TextViewBinderHelper.bind(this.infoLayout, footer);
        }
        // This mask is 0x120400, without bits 4 and 8, so a label-only change re-reads the lottery
        // model but does not rebind skuView.
        if ((dirtyFlags & 0x120400L) != 0L) {
            ViewBinding.bind(this.skuView, cartItems);
        }
        if ((dirtyFlags & 0x130000L) != 0L) {
            TextViewBinderHelper.bind(this.saleView, offer);
        }
        if ((dirtyFlags & 0x120002L) != 0L) {
            TextViewBinderHelper.bind(this.priceView, price);
        }
        if ((dirtyFlags & 0x120001L) != 0L) {
            TextViewBinderHelper.bind(this.titleView, title);
        }
        if ((dirtyFlags & 0x120408L) != 0L) {
            TextViewBinderHelper.bind(this.subtotalView, subtotal);
        }
        if ((dirtyFlags & 0x120404L) != 0L) {
            // Targets the parent's skuView field, not the ConstraintLayout of the same name
            // declared in this class.
            TextViewBinderHelper.bind(super.skuView, total);
        }
        if ((dirtyFlags & 0x1a0000L) != 0L) {
            TextViewBinderHelper.bind(this.originalPriceView, tax);
        }
        if ((dirtyFlags & 0x120040L) != 0L) {
            TextViewBinderHelper.bind(this.discountView, discount);
        }
        if ((dirtyFlags & 0x124000L) != 0L) {
            TextViewBinderHelper.bind(this.statusView, label);
        }
        if ((dirtyFlags & 0x122000L) != 0L) {
            this.quantitySection.setViewModel(badge);
        }
        if ((dirtyFlags & 0x120800L) != 0L) {
            TextViewBinderHelper.bind(this.deliveryView, delivery);
        }
        if ((dirtyFlags & 0x120080L) != 0L) {
            TextViewBinderHelper.bind(this.unitPriceView, coupon);
        }
        if ((dirtyFlags & 0x120200L) != 0L) {
            StrikeThroughTextHolder.bind(this.strikePriceView, note);
        }
        if ((dirtyFlags & 0x120020L) != 0L) {
            TextViewBinderHelper.bind(this.reducedPriceView, image);
        }
        if ((dirtyFlags & 0x120100L) != 0L) {
            TextViewBinderHelper.bind(this.quantityLabel, header);
        }
        if ((dirtyFlags & 0x120010L) != 0L) {
            // super.iconView is the parent's image view; this.iconView is the shimmer box bound
            // above.
            BindingAdapters.bindImageResource(super.iconView, status);
        }
        // The included binding runs last, on every pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    private CartQuantityUpdateBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 20 as the local field count, which matches slots 0 to 19 used by
        // updateRegistration and onFieldChange. Each cast index must match where mapBindings
        // placed that view for this layout.
        super(bindingComponent, view, 20, (ConstraintLayout)bindings[0], (ConstraintLayout)bindings[22], (TextView)bindings[9], (ImageView)bindings[21], (TextView)bindings[3], (TextView)bindings[14], (ImageView)bindings[29], (TextView)bindings[18], (TextView)bindings[17], (TextView)bindings[15], (TextView)bindings[2], (TextView)bindings[6], (Barrier)bindings[23], (Barrier)bindings[25], (Barrier)bindings[26], (Barrier)bindings[24], (ProductQuantitySection)bindings[13], (TextView)bindings[7], (TextView)bindings[8], (StrikeThroughTextView)bindings[10], (TextView)bindings[4], (Barrier)bindings[27], (TextView)bindings[5], (ConstraintLayout)bindings[28], (ImageView)bindings[1], (LinearLayout)bindings[19], (ViewCartQuantityUpdateBinding)bindings[20]);
        // Clears the binding tags that were used to locate the views, both on fields of this class
        // and on fields of the parent.
        this.contentLayout.setTag(null);
        this.iconView = (ShimmerBoxView)bindings[11];
        this.iconView.setTag(null);
        this.infoLayout = (TextView)bindings[12];
        this.infoLayout.setTag(null);
        this.skuView = (ConstraintLayout)bindings[16];
        this.skuView.setTag(null);
        this.saleView.setTag(null);
        this.priceView.setTag(null);
        this.titleView.setTag(null);
        this.subtotalView.setTag(null);
        super.skuView.setTag(null);
        this.originalPriceView.setTag(null);
        this.discountView.setTag(null);
        this.statusView.setTag(null);
        this.quantitySection.setTag(null);
        this.deliveryView.setTag(null);
        this.unitPriceView.setTag(null);
        this.strikePriceView.setTag(null);
        this.reducedPriceView.setTag(null);
        this.quantityLabel.setTag(null);
        super.iconView.setTag(null);
        super.infoLayout.setTag(null);
        // The included binding is registered as contained before invalidateAll, so the first pass
        // also binds it.
        setContainedBinding(this.includedBinding);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
