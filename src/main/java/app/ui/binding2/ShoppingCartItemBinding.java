/*
 * Binds one cart row to a ProductPageModel. setViewModel or setVariable stores the model and sets
 * bit 0x200. executeBindings then reads nine child models from it, registers a change listener on
 * each in its own slot, and hands each to a binder for one view. A child change arrives through
 * onFieldChange and sets only that child's bit, so the next pass re-reads and rebinds just that
 * child. The included quantity layout is invalidated, checked and executed along with this
 * binding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.PriceFeeHintBinder;
import app.binding2.StrikeThroughTextHolder;
import app.binding2.TextViewBinderHelper;
import app.binding2.ViewBinding;
import app.ui.binding.BindingAdapters;
import item.ItemModel;
import app.product2.PriceFeeHint;
import app.product2.ProductPageModel;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import app.ui.properties.BindableComponent;
import textview.TextModel;

public class ShoppingCartItemBinding extends PriceFeeRowBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layout sits in index 10 and its binding in slot 11; the four views mapped
        // by id below take slots 12 to 15, making 16 slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(10, new String[]{"view_cart_quantity_update"},
                new int[]{11},
                new int[]{ResourceIds.view_cart_quantity_update});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIdBlockA.cartItemGuideline, 12);
        sViewsWithIds.put(ResourceIdBlockA.cartItemDetailsLayout, 13);
        sViewsWithIds.put(ResourceIdBlockA.cartItemImage, 14);
        sViewsWithIds.put(ResourceIdBlockA.cartItemLabel, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bits 0x1 to 0x400 belong to registration slots 0 to 10 in order, and 0x800 is the
     * full-refresh bit set by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ShoppingCartItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ShoppingCartItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven registration slots, 0 to 10, one for each case in onFieldChange.
        super(bindingComponent, root, 11
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (com.norvabex.android.view.StrikeThroughTextView) bindings[3]
                , (com.norvabex.android.view.PriceFeeHintView) bindings[4]
                , (app.ui.binding2.ViewCartQuantityUpdateBinding) bindings[11]
                , (android.widget.TextView) bindings[5]
                );
        // Clears the binding tags mapBindings used to locate these views; the four views found by
        // id in slots 12 to 15 are not in this list.
        this.feeContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceFeeHint.setTag(null);
        this.originalPriceView.setTag(null);
        this.badgeContainer.setTag(null);
        this.subtitleView.setTag(null);
        this.arrowView.setTag(null);
        this.priceView.setTag(null);
        this.promoContainer.setTag(null);
        this.strikePriceView.setTag(null);
        // Routes rebind requests from the included quantity layout through this binding.
        setContainedBinding(this.includedBadge);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; every mask in executeBindings contains 0x800, so the
                // next pass re-reads every child and rebinds every view.
                mDirtyFlags = 0x800L;
        }
        // The included binding is invalidated too, so a full refresh also reaches the quantity
        // layout.
        includedBadge.invalidateAll();
        requestRebind();
    }
    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind inside the included layout counts as pending here, since
        // executeBindings runs it.
        if (includedBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to the type registered in that slot and passes it to a
        // handler that sets the slot's bit, which is 1 shifted left by the slot number; for
        // example, slot 5 sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeName((TextModel) object, fieldId);
            case 1 :
                return onChangeTitleText((TextModel) object, fieldId);
            case 2 :
                return onChangePriceInfo((ItemModel) object, fieldId);
            case 3 :
                return onChangeProductImage((PriceFeeHint) object, fieldId);
            case 4 :
                return onChangeShippingInfo((TextModel) object, fieldId);
            case 5 :
                return onChangeSubtotal((TextModel) object, fieldId);
            case 6 :
                return onChangeBadge((BindableComponent) object, fieldId);
            case 7 :
                return onChangeAvailability((ItemModel) object, fieldId);
            case 8 :
                return onChangeQuantityUpdate((app.ui.binding2.ViewCartQuantityUpdateBinding) object, fieldId);
            case 9 :
                return onChangeCartItem((ProductPageModel) object, fieldId);
            case 10 :
                return onChangeDiscountInfo((TextModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(TextModel ViewModel, int fieldId) {
        // Field id 0 stands for the whole object changing; a change to a single property returns
        // false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(TextModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceInfo(ItemModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductImage(PriceFeeHint ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShippingInfo(TextModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtotal(TextModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadge(BindableComponent ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvailability(ItemModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuantityUpdate(app.ui.binding2.ViewCartQuantityUpdateBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCartItem(ProductPageModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 9 holds the model itself, so a change reported on it sets the same 0x200
                // bit as setViewModel.
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDiscountInfo(TextModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false and the model stays as it
        // was.
        if (7 == variableId) {
            setViewModel((ProductPageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductPageModel ViewModel) {
        // Moves the slot 9 listener to the new model, or drops it when the model is null.
        updateRegistration(9, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every mask below, so a new model causes all nine children to be read
            // again.
            mDirtyFlags |= 0x200L;
        }
        // Reports id 7, the same id setVariable accepts, to callbacks registered on this binding.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during this pass set bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass uses the same model even if setViewModel runs
        // meanwhile.
        ProductPageModel cartItem = viewModel;
        TextModel cartItemName = null;
        TextModel cartItemStrikePrice = null;
        ItemModel cartItemPriceInfo = null;
        PriceFeeHint cartItemPriceFeeHint = null;
        TextModel cartItemShippingInfo = null;
        TextModel cartItemSubtotal = null;
        BindableComponent cartItemBadge = null;
        ItemModel cartItemAvailabilityLabel = null;
        TextModel cartItemDiscountInfo = null;

            // 0xeff covers the full-refresh, model and discount bits plus every child bit from 0x1
            // to 0x80; if none of them is set, no child is read.
            if ((((dirtyFlags & 0xeffL) != 0))) {


                    // Each child mask is 0xa00 (the full-refresh and model bits) plus the child's
                    // own bit; for example, 0xa01 adds the name's 0x1.
                    if (((dirtyFlags & 0xa01L) != 0)) {

		                if (cartItem != null) {
		                    // read cartItem.name
		                    cartItemName = cartItem.getName();
		                }
                        // Keeps the slot 0 listener on whatever the model returns now; with no
                        // model, the child stays null, the slot is cleared and the view below is
                        // bound with null.
                        updateRegistration(0, cartItemName);
                    }
                    if (((dirtyFlags & 0xa02L) != 0)) {

		                if (cartItem != null) {
		                    // read cartItem.strikePrice
		                    cartItemStrikePrice = cartItem.getStrikePrice();
		                }
                        updateRegistration(1, cartItemStrikePrice);
                    }
                    if (((dirtyFlags & 0xa04L) != 0)) {

		                if (cartItem != null) {
		                    // read cartItem.priceInfo
		                    cartItemPriceInfo = cartItem.getPriceInfo();
		                }
                        updateRegistration(2, cartItemPriceInfo);
                    }
                    if (((dirtyFlags & 0xa08L) != 0)) {

		                if (cartItem != null) {
		                    // read cartItem.priceFeeHint
		                    cartItemPriceFeeHint = cartItem.getPriceFeeHint();
		                }
                        updateRegistration(3, cartItemPriceFeeHint);
                    }
                    if (((dirtyFlags & 0xa10L) != 0)) {

		                if (cartItem != null) {
		                    // read cartItem.shippingInfo
		                    cartItemShippingInfo = cartItem.getShippingInfo();
		                }
                        updateRegistration(4, cartItemShippingInfo);
                    }
                    if (((dirtyFlags & 0xa20L) != 0)) {

		                if (cartItem != null) {
		                    // read cartItem.subtotal
		                    cartItemSubtotal = cartItem.getSubtotal();
		                }
                        updateRegistration(5, cartItemSubtotal);
                    }
                    if (((dirtyFlags & 0xa40L) != 0)) {

		                if (cartItem != null) {
		                    // read cartItem.badge
		                    cartItemBadge = cartItem.getBadge();
		                }
                        updateRegistration(6, cartItemBadge);
                    }
                    if (((dirtyFlags & 0xa80L) != 0)) {

		                if (cartItem != null) {
		                    // read cartItem.availabilityLabel: the unavailable section's view (an
		                    // ItemModel, as this slot is), not its label's text
		                    cartItemAvailabilityLabel = cartItem.getSeparator();
		                }
                        updateRegistration(7, cartItemAvailabilityLabel);
                    }
                    // Discount uses 0xe00 because its own bit, 0x400, sits above the 0xff range
                    // used by the other children.
                    if (((dirtyFlags & 0xe00L) != 0)) {

		                if (cartItem != null) {
		                    // read cartItem.discountInfo
		                    cartItemDiscountInfo = cartItem.getDiscountInfo();
		                }
                        updateRegistration(10, cartItemDiscountInfo);
                    }
        }
            // Example: the subtotal child fires a change and onChangeSubtotal sets 0x20; 0xeff and
            // 0xa20 are the only masks hit, so getSubtotal is read again and only the subtitle
            // view is rebound.
            if (((dirtyFlags & 0xa04L) != 0)) {
                ViewBinding.bind(this.promoContainer, cartItemPriceInfo);
            }
            if (((dirtyFlags & 0xa80L) != 0)) {
                ViewBinding.bind(this.badgeContainer, cartItemAvailabilityLabel);
            }
            if (((dirtyFlags & 0xa20L) != 0)) {
                TextViewBinderHelper.bind(this.subtitleView, cartItemSubtotal);
            }
            if (((dirtyFlags & 0xa40L) != 0)) {
                // The badge child is applied to the arrow image view as an image resource, not as
                // text.
                BindingAdapters.bindImageResource(this.arrowView, cartItemBadge);
            }
            // The pairing follows this code, not the names: shipping info fills priceView,
            // discount info fills originalPriceView and the name fills footerView.
            if (((dirtyFlags & 0xa10L) != 0)) {
                TextViewBinderHelper.bind(this.priceView, cartItemShippingInfo);
            }
            if (((dirtyFlags & 0xe00L) != 0)) {
                TextViewBinderHelper.bind(this.originalPriceView, cartItemDiscountInfo);
            }
            if (((dirtyFlags & 0xa02L) != 0)) {
                // The strike-price child goes to the strike-through view through its own holder,
                // and the price-fee hint goes to its hint view through PriceFeeHintBinder.
                StrikeThroughTextHolder.bind(this.strikePriceView, cartItemStrikePrice);
            }
            if (((dirtyFlags & 0xa08L) != 0)) {
                PriceFeeHintBinder.bind(this.priceFeeHint, cartItemPriceFeeHint);
            }
            if (((dirtyFlags & 0xa01L) != 0)) {
                TextViewBinderHelper.bind(this.footerView, cartItemName);
            }
        // Runs after the parent's own bindings, so the included layout binds in the same pass.
        executeBindingsOn(includedBadge);
    }

}
