/*
 * Binds a checkout page to a delivery-confirmation info box: the page's information-box-hidden
 * flag shows or hides the root ConstraintLayout, and the label gets a fixed resolved string. The
 * page arrives through setImageItem or setVariable id 7 and is observed as local field 0, so each
 * change sets dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings swaps the flags out
 * under the lock and updates only the views whose bits are set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ViewVisibilityBinder;
import app.checkout.delivery.CheckoutPageBase;
import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import strings.StringResolver;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DeliveryConfirmationBinding extends ViewChooseHomeDeliveryContentInfoBoxBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    // views
    private final TextView label;
    private final ConstraintLayout rootLayout;
    private  long mDirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Slots 0 (root) and 1 (label) come from tagged views, and slot 2 is found by the image
        // view's id, three slots in all.
        viewIds.put(ResourceIdBlockA.imageView, 2);
    }

    public DeliveryConfirmationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private DeliveryConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        // Queues the first pass, which writes the label and computes visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them: 0x2 alone covers both the label
            // (mask 0x2) and visibility (mask 0x3).
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setImageItem((CheckoutPageBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((CheckoutPageBase) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(CheckoutPageBase object, int fieldId) {
        // Only field id 0 marks the page dirty; any other id is reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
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
            // Reads and clears the flags under the lock, so changes arriving during binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CheckoutPageBase checkoutPage = this.item;
        boolean itemInformationBoxHidden = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null page or a null flag into false, so the box is then shown.
            itemInformationBoxHidden = safeUnbox(checkoutPage != null ? checkoutPage.isInformationBoxHidden() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewVisibilityBinder.setViewHidden(this.rootLayout, itemInformationBoxHidden);
        }
        // Only bit 0x2 reaches here, so the label is written on invalidateAll passes and not when
        // the page changes.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.label, StringResolver.resolve(ResourceKey.CHECKOUT_DELIVERY_CONFIRMATION));
        }
    }

    @Override
    public void setImageItem(CheckoutPageBase imageItem) {
            // Registering first ties the new page to local field 0 in place of any earlier page,
            // so its later changes arrive in onStateChanged.
            updateRegistration(0, imageItem);
        this.item = imageItem;
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(7);
        super.requestRebind();
    }
}
