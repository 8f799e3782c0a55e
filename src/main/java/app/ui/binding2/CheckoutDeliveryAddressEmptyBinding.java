/*
 * Binds the empty-delivery-address view. Two text views receive title and subtitle strings
 * resolved from fixed resource keys, and the button found by id goes to the superclass. Nothing is
 * observed and no variable is stored, so the texts are set only on passes after invalidateAll.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.RoundedButtonView;

import com.norvabex.android.R;
import strings.StringResolver;
import app.di4.ResourceKey;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CheckoutDeliveryAddressEmptyBinding extends ViewEmptyHomeDeliveryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootFrame;
    private final TextView titleView;
    private final TextView subtitleView;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The button is located by its id and stored at index 3, which the constructor passes to
        // the superclass.
        CheckoutDeliveryAddressEmptyBinding.sViewsWithIds.put(R.id.buttonView, 3);
    }

    public CheckoutDeliveryAddressEmptyBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used; it drives the text assignment in executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a slot count of 0, so no observable exists whose change could
        // need a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs only when bit 1 was set; a rebind without a prior invalidateAll leaves the texts as
        // they were.
        if ((l & 1L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, StringResolver.resolve(ResourceKey.CHECKOUT_DELIVERY_ADDRESS_EMPTY_TITLE));
            TextViewBindingAdapter.setText(this.subtitleView, StringResolver.resolve(ResourceKey.CHECKOUT_DELIVERY_ADDRESS_EMPTY_SUBTITLE));
        }
    }

    private CheckoutDeliveryAddressEmptyBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Index 0 is the root frame and indices 1 and 2 are the two text views; the count of 0
        // means there are no observable slots.
        super(bindingComponent, view, 0, (RoundedButtonView)bindings[3]);
        this.rootFrame = (FrameLayout)bindings[0];
        this.rootFrame.setTag(null);
        this.titleView = (TextView)bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView)bindings[2];
        this.subtitleView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
