/*
 * Shows four text models, taken from an AvailabilityContract item, in four text views of its
 * OfferItemBinding parent, and passes the item itself to the root frame. setItem and the change
 * callbacks only set bits in dirtyFlags and schedule a rebind. executeBindings later takes the
 * bits, calls only the item getters whose bits are set, registers each returned model for change
 * callbacks and pushes it to its view. Bits 0x1, 0x2, 0x8 and 0x10 belong to the label models, 0x4
 * to the item and 0x20 to a full refresh.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product2.AvailabilityContract;
import app.resources4.ViewIds;

public class ProductDetailBinding extends OfferItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();

        // Only the image is mapped by id, at slot 5. mapBindings fills slots 1 to 4 from the
        // binding tags on the four text views, and slot 0 is the root, so 6 slots are needed.
        viewsWithIds.put(ViewIds.productDetailImage, 5);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public ProductDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable registrations, local ids 0 to 4. Slots reach the parent in
        // the order 1, 5, 4, 3, 2, which must match its parameter order.
        super(bindingComponent, root, 5
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.footnoteText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is set only here. Every mask in executeBindings includes it, so a full refresh
            // reads every getter and updates every view.
            dirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 7 is accepted, and its value must be an AvailabilityContract or the cast throws.
        // Other ids return false.
        switch (variableId) {
        case 7 :
            setItem((AvailabilityContract) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable AvailabilityContract Item) {
        // Local id 2 makes changes to the item reach observeProduct, and null drops the old
        // listener. Bit 0x4 is in every mask, so a new item rereads all four labels and rebinds
        // the root.
        updateRegistration(2, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id the object was registered under in setItem or
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return observePriceState((textview.TextModel) object, fieldId);
            case 1 :
                return observeStockState((textview.TextModel) object, fieldId);
            case 2 :
                return observeProduct((app.product2.AvailabilityContract) object, fieldId);
            case 3 :
                return observeCartState((textview.TextModel) object, fieldId);
            case 4 :
                return observeDeliveryState((textview.TextModel) object, fieldId);
        }
        return false;
    }
    /**
     * Local id 0 holds the model from getSeeInOtherStoresLabel. Field id 0 sets 0x1, which only
     * mask 0x25 for footnoteText includes. Other field ids return false and request no rebind.
     */
    private boolean observePriceState(textview.TextModel PriceState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 1 holds the model from getInventoryLabel; 0x2 refreshes titleText only.
     */
    private boolean observeStockState(textview.TextModel StockState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 2 is the item itself; 0x4 refreshes everything.
     */
    private boolean observeProduct(app.product2.AvailabilityContract Product, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 3 holds the model from getOnlineLabel; 0x8 refreshes subtitleText only.
     */
    private boolean observeCartState(textview.TextModel CartState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 4 holds the model from getCurrentLabel; 0x10 refreshes valueText only.
     */
    private boolean observeDeliveryState(textview.TextModel DeliveryState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // view updates sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // bound to valueText
        textview.TextModel valuePriceState = null;
        // field item.currentLabel
        textview.TextModel itemCurrentLabel = null;
        // field item.inventoryLabel
        textview.TextModel titleStockState = null;
        // field item
        app.product2.AvailabilityContract item = this.item;
        // field item.onlineLabel
        textview.TextModel itemOnlineLabel = null;
        // field item.seeInOtherStoresLabel
        textview.TextModel itemSeeInOtherStoresLabel = null;
        // bound to footnoteText
        textview.TextModel footnoteDeliveryState = null;
        // bound to subtitleText
        textview.TextModel subtitleCartState = null;

        if ((dirtyFlags & 0x3fL) != 0) {



                // 0x25 is 0x20 | 0x4 | 0x1. Example: a change to the see-in-other-stores model
                // alone leaves flags at 0x1, so only this block and the footnoteText update run.
                if ((dirtyFlags & 0x25L) != 0) {

                        if (item != null) {
                            // read item.seeInOtherStoresLabel
                            itemSeeInOtherStoresLabel = item.getSeeInOtherStoresLabel();
                        }
                        // Re-registering under id 0 moves the listener from any earlier model to
                        // the current one. It drops the listener when the item or the getter gives
                        // null.
                        updateRegistration(0, itemSeeInOtherStoresLabel);


                    // read item.seeInOtherStoresLabel
                    footnoteDeliveryState = itemSeeInOtherStoresLabel;
                }
                // 0x26 is 0x20 | 0x4 | 0x2. The masks 0x2c and 0x34 below add 0x8 and 0x10 in the
                // same way.
                if ((dirtyFlags & 0x26L) != 0) {

                        if (item != null) {
                            // read item.inventoryLabel
                            titleStockState = item.getInventoryLabel();
                        }
                        updateRegistration(1, titleStockState);
                }
                if ((dirtyFlags & 0x2cL) != 0) {

                        if (item != null) {
                            // read item.onlineLabel
                            itemOnlineLabel = item.getOnlineLabel();
                        }
                        updateRegistration(3, itemOnlineLabel);


                    // read item.onlineLabel
                    subtitleCartState = itemOnlineLabel;
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (item != null) {
                            // read item.currentLabel
                            itemCurrentLabel = item.getCurrentLabel();
                        }
                        updateRegistration(4, itemCurrentLabel);


                    // read item.currentLabel
                    valuePriceState = itemCurrentLabel;
                }
        }
        // Each update uses the same mask as its read block, so a view is only rebound right after
        // its value was read.
        if ((dirtyFlags & 0x26L) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.titleText, titleStockState);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.subtitleText, subtitleCartState);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.valueText, valuePriceState);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.footnoteText, footnoteDeliveryState);
        }
        // 0x24 covers a full refresh or a new item; label changes never rebind the root.
        if ((dirtyFlags & 0x24L) != 0) {

            app.binding2.ViewBinding.bind(this.rootLayout, item);
        }
    }
}
