/*
 * Binds a delivery-date model to a row made of a root linear layout, a title text and a
 * shipping-date view. setItem stores the model, registers it as observed field 1 and marks it
 * dirty. executeBindings later reads the model's choose-day title and shipping dates, registers
 * the title as observed field 0, and pushes only the values whose dirty bits are set. Change
 * callbacks from either observed object arrive through onFieldChange and set the matching bit, so
 * a title change updates just the title text while an item change updates all three views.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.shoppingcart.components.CheckoutShippingDateView;

import java.util.List;

public class ShippingDateBinding extends ItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title_layout view is located by id rather than by binding tag and lands in slot 3 of
        // the array mapBindings fills; that slot is what the superclass constructor receives.
        sViewsWithIds.put(com.norvabex.android.R.id.title_layout, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final TextView mboundView1;
    @Nullable
    private final CheckoutShippingDateView mboundView2;

    public ShippingDateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are scanned: 0 to 2 for the tagged root, text and date views, and 3 for the
        // id-mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShippingDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields are reserved, matching the registrations at ids 0 and 1.
        super(bindingComponent, root, 2
            , (View) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CheckoutShippingDateView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit set, so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is handled; any other id returns false so a caller can tell the variable was
        // not consumed.
        if (7 == variableId) {
            setItem((app.checkout.delivery2.DeliveryDateModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.checkout.delivery2.DeliveryDateModel Item) {
        // Registering replaces the listener on any previous item, so changes on an old model no
        // longer reach onFieldChange; a null item just drops the registration.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDateModel((textview.TextModel) object, fieldId);
            case 1 :
                return onChangeShippingModel((app.checkout.delivery2.DeliveryDateModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDateModel(textview.TextModel DateModel, int fieldId) {
        // Only property id 0, the whole-object change, marks the title dirty; any other property
        // id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShippingModel(app.checkout.delivery2.DeliveryDateModel ShippingModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so changes arriving while views are
            // written set fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        final app.checkout.delivery2.DeliveryDateModel item = mItem;
        List<app.checkout.delivery2.HomeDeliveryView> shippingModelViewModels = null;
        textview.TextModel dateModel = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    dateModel = item.getChooseDayTitle();
                }
                // Re-registered on every pass so the observer follows the title object the item
                // currently holds; with a null item dateModel is null and the old registration is
                // dropped.
                updateRegistration(0, dateModel);

                if ((dirtyFlags & 0x6L) != 0 && item != null) {
                    shippingModelViewModels = item.getShippingDates();
                }
        }

        // Example: after setItem the flags are 0x2, so 0x2 & 0x6 is nonzero and both views are
        // bound. After a title-only change the flags are 0x1, this test fails, and only the text
        // view below is rebound.
        if ((dirtyFlags & 0x6L) != 0) {
            app.binding2.ViewBinding.bind(this.mboundView0, item);
            this.mboundView2.setViewModel(shippingModelViewModels);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            app.binding2.TextViewHolder.bind(this.mboundView1, dateModel);
        }
    }
    // Bit 0: item's date model changed, bit 1: item changed, bit 2: full rebind.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
