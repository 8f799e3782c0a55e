/*
 * Keeps a checkout row in step with a PaymentSource view model. setViewModel and the change
 * callbacks from five observed objects set bits in dirtyFlags, and executeBindings later reads and
 * clears those bits to refresh only the views that depend on them. Local field ids 0 to 4 map one
 * to one onto bits 0x1 to 0x10, and 0x20 stands for a full rebind from invalidateAll. The default
 * action drives the value text and the container visibility, and the action drives the label text.
 * The footer hides when the default action or the payment info checkbox is hidden.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fields.CheckboxState;
import com.norvabex.android.shippingaddress.FormCheckboxView;

import app.binding2.TextViewHolder;
import app.fields.FieldState;
import app.payment.PaymentSource;
import app.resources4.ViewIds;
import textview.TextModel;

public class CheckoutItemCheckboxBinding extends AddressFormItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray includedViewIds = new SparseIntArray();
    static {
        // The end icon is looked up by this ID rather than by a binding tag, and lands at index 7
        // of the bindings array.
        includedViewIds.put(ViewIds.checkout_item_end_icon, 7);
    }

    public CheckoutItemCheckboxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array has 8 slots, one more than the highest index used, 7.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 8, includes, includedViewIds));
    }
    private CheckoutItemCheckboxBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // 5 is the number of observable local fields, the ids 0 to 4 dispatched in onFieldChange.
        super(bindingComponent, root[0], 5
            , (FormCheckboxView) bindings[3]
            , (ImageView) bindings[0]
            , (TextView) bindings[1]
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (View) bindings[2]
            , (View) bindings[4]
            );
        // Clears the binding tags that mapBindings used to locate these views, so the tags do not
        // stay on them.
        this.formCheckbox.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.container.setTag(null);
        this.divider.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with only the full-rebind bit 0x20 and schedules the
        // first executeBindings.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the id that executeBindings or setViewModel passes to
        // updateRegistration for that object; for example, id 1 is the action TextModel and sets
        // bit 0x2.
        switch (localFieldId) {
        case 0 :
            return onChangeOptionOne((TextModel) object, fieldId);
        case 1 :
            return onChangeOptionTwo((TextModel) object, fieldId);
        case 2 :
            return onChangeSelectionState((CheckboxState) object, fieldId);
        case 3 :
            return onChangePromoState((FieldState) object, fieldId);
        case 4 :
            return onChangeItemPriceState((PaymentSource) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOptionOne(TextModel object, int fieldId) {
        // Only field id 0, which data binding sends for a change to the whole object, marks the
        // row dirty. A change to a single property returns false, so no rebind is requested; the
        // same rule holds in the four handlers below.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeOptionTwo(TextModel object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeSelectionState(CheckboxState object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangePromoState(FieldState object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeItemPriceState(PaymentSource object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because the 0x20 bit alone is enough: every mask tested in
            // executeBindings includes it.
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
    public boolean setVariable(int variableId,@Nullable Object variable) {
        boolean variableSet = true;
        // 7 is the variable id for viewModel. Any other id is not handled and returns false.
        if (7 == variableId) {
            setViewModel((PaymentSource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setViewModel(@Nullable PaymentSource viewModel) {
        // Registers the new view model under local field 4, so its later notifications reach
        // onChangeItemPriceState. Passing null drops the old registration.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots the pending bits and clears them under the lock, so changes that arrive while
        // the views are being updated set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaymentSource viewModel = this.viewModel;
        TextModel viewModelDefaultAction = null;
        TextModel viewModelAction = null;
        FieldState viewModelPaymentInfo = null;
        CheckboxState viewModelPaymentInfoCheckbox = null;
        boolean viewModelDefaultActionHidden = false;
        boolean viewModelPaymentInfoCheckboxHidden = false;
        boolean footerHidden = false;
        int viewModelDefaultActionHiddenViewGONEViewVISIBLE = View.VISIBLE;
        int footerVisibility = View.VISIBLE;

        // 0x3f covers all six input bits, and the inner masks pick the inputs each value depends
        // on. 0x3d leaves out the action (0x2); 0x31 is the default action, the view model and the
        // full rebind; 0x32 is the action, the view model and the full rebind.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x3dL) != 0) {
                if (viewModel != null) {
                    viewModelDefaultAction = viewModel.getDefaultAction();
                }
                // Re-registering under id 0 moves the change listener to the current default
                // action, or drops it when that is null.
                updateRegistration(0, viewModelDefaultAction);

                // A missing default action, or a null isHidden result, unboxes to false, so the
                // row counts as shown.
                viewModelDefaultActionHidden = ViewDataBinding.safeUnbox(viewModelDefaultAction != null ? viewModelDefaultAction.isHidden() : null);
                if ((dirtyFlags & 0x3dL) != 0) {
                    if (viewModelDefaultActionHidden) {
                        // Bit 0x40 means the default action is shown, and it gates the payment
                        // info read below. For example, after a change to the checkbox alone
                        // (0x4), this block still reruns so that 0x40 can be set again.
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelDefaultActionHidden) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                    // GONE rather than INVISIBLE, so the container takes no space while hidden.
                    viewModelDefaultActionHiddenViewGONEViewVISIBLE = viewModelDefaultActionHidden ? View.GONE : View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelAction = viewModel.getAction();
                }
                updateRegistration(1, viewModelAction);
            }
        }
        // the checkbox state is only read while the default action is shown
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModel != null) {
                viewModelPaymentInfo = viewModel.getPaymentInfo();
            }
            updateRegistration(3, viewModelPaymentInfo);

            if (viewModelPaymentInfo != null) {
                viewModelPaymentInfoCheckbox = viewModelPaymentInfo.getCheckbox();
            }
            updateRegistration(2, viewModelPaymentInfoCheckbox);

            viewModelPaymentInfoCheckboxHidden = ViewDataBinding.safeUnbox(viewModelPaymentInfoCheckbox != null ? viewModelPaymentInfoCheckbox.isHidden() : null);
        }
        if ((dirtyFlags & 0x3dL) != 0) {
            // When the default action is hidden, the checkbox is never read and stays false, but
            // the OR still hides the footer. For example, default action shown and checkbox hidden
            // gives GONE; both shown gives VISIBLE.
            footerHidden = viewModelDefaultActionHidden || viewModelPaymentInfoCheckboxHidden;
            if (footerHidden) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
            footerVisibility = footerHidden ? View.GONE : View.VISIBLE;
        }
        // For example, a change to the action text alone sets 0x2, which passes only the 0x32
        // masks, so only labelView is rebound.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewHolder.bind(this.labelView, viewModelAction);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewHolder.bind(this.valueView, viewModelDefaultAction);
            this.container.setVisibility(viewModelDefaultActionHiddenViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3dL) != 0) {
            this.footer.setVisibility(footerVisibility);
        }
    }
    /**
     * Holds all ones until the constructor's invalidateAll replaces it with 0x20.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
