/*
 * Binds an AddressFormViewModel to a form's submit button, error text and content container. The
 * view model is observed field 2. executeBindings pulls from it a TextModel for the error text
 * (observed field 0) and a RowModel for the button (observed field 1), and reads its hidden flag
 * for the container. Each observed object sets its own dirty bit, and masks in executeBindings
 * limit each view's update to the bits it depends on, so a change in one child object leaves the
 * other views untouched.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.shippingaddress.FormCheckboxView;

import app.addressbook.AddressFormViewModel;
import app.resources4.ViewIds;
import textview.TextModel;
import app.binding2.ButtonHolder;
import app.binding2.TextViewHolder;

public class ViewFormContentBindingImpl extends ViewFormContentBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // These three views are found by view id and no expression here binds them; the other
        // views are found by tag.
        VIEWS_WITH_IDS.put(ViewIds.formFieldsLayout, 3);
        VIEWS_WITH_IDS.put(ViewIds.formOptionsLayout, 4);
        VIEWS_WITH_IDS.put(ViewIds.formCheckbox, 5);
    }

    /**
     * Dirty bits: 0x1 is the error TextModel, 0x2 the button RowModel, 0x4 the view model and 0x8
     * a full invalidation. The value stays -1 until the constructor invalidates.
     */
    private  long dirtyFlags = -1L;


    public ViewFormContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 is the content layout, slot 1 the error text, slot 2 the submit
        // button, and slots 3 to 5 the views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private ViewFormContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (Button) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (FormCheckboxView) bindings[5]
            );
        this.submitButton.setTag(null);
        this.errorText.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x8 still meets all three masks (0xd, 0xe and 0xc), so every bound view
            // refreshes.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int _internalCallbackNextApply) {
        // Field ids match the updateRegistration calls: 0 is the error TextModel, 1 the button
        // RowModel and 2 the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((TextModel) localFieldObject, _internalCallbackNextApply);
            case 1 :
                return onChangeTotals((app.row.RowModel) localFieldObject, _internalCallbackNextApply);
            case 2 :
                return onChangeOrder((AddressFormViewModel) localFieldObject, _internalCallbackNextApply);
        }
        return false;
    }
    private boolean onChangeItem(TextModel ItemObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotals(app.row.RowModel TotalsObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrder(AddressFormViewModel OrderObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (7 == variableId) {
                setViewModel((AddressFormViewModel) variable);
            }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(AddressFormViewModel Order) {
        // Field 2 is this view model; 0x4 is in every mask, so executeBindings re-derives fields 0
        // and 1 from the new model.
        updateRegistration(2, Order);
        this.viewModel = Order;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddressFormViewModel viewModel = this.viewModel;
        int containerVisibility = 0;
        java.lang.Boolean hiddenFallback = null;
        TextModel item = null;
        // These defaults are applied only under the same mask that computes them, so a default is
        // never written without its value being worked out first.
        float submitAlpha = 0.0F;
        app.row.RowModel orderTotals;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is 0x1|0x4|0x8: the error text depends on its own TextModel, the view model
                // and a full invalidation, but not on the button.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            item = viewModel.getAddressSelection();
                        } else {
                            item = null;
                        }
                        updateRegistration(0, item);
                } else {
                        // This branch runs when only 0x2 is set; errorText is not rebound in that
                        // case, so this null is never applied.
                        item = null;
                }
                // 0xe is 0x2|0x4|0x8. Example: when only the RowModel reports a change (0x2), the
                // button is rebound while the text and the container stay as they were.
                long totalsFlags = dirtyFlags & 0xeL;
                if (totalsFlags != 0) {
                        // The form's own button is its secondary one: the screen binds the
                        // primary (ScreenLayoutBinding), and a page that hides the form's
                        // secondary shows only its own (ShippingBillingPresenter).
                        if (viewModel != null) {
                            orderTotals = viewModel.getSecondaryButton();
                        } else {
                            orderTotals = null;
                        }
                        updateRegistration(1, orderTotals);
                        // A null RowModel or a null isEnabled unboxes to false, which gives the
                        // disabled alpha of 0.3.
                        boolean orderTotalsIsEnabled = ViewDataBinding.safeUnbox(orderTotals != null ? orderTotals.isEnabled() : null);
                    if (totalsFlags != 0) {
                        // 0x80 / 0x40 record the enabled / disabled state
                        dirtyFlags |= orderTotalsIsEnabled ? 0x80L : 0x40L;
                    }
                        submitAlpha = orderTotalsIsEnabled ? 1.0F : 0.3F;
                } else {
                        orderTotals = null;
                }
                // 0xc is 0x4|0x8: the visibility depends only on the view model itself and on a
                // full invalidation.
                long hiddenFlags = dirtyFlags & 0xcL;
                if (hiddenFlags != 0) {
                    // A null view model passes a null Boolean, which unboxes to false, so the
                    // container stays visible.
                    boolean orderIsHidden = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isHidden() : hiddenFallback);
                    if (hiddenFlags != 0) {
                        // 0x20 / 0x10 record the hidden / shown state
                        dirtyFlags |= orderIsHidden ? 0x20L : 0x10L;
                    }
                    if (orderIsHidden) {
                        // The default 0 is View.VISIBLE.
                        containerVisibility = View.GONE;
                    }
                }
        } else {
                orderTotals = null;
        }
        // The recorded bits 0x10 to 0x80 fall outside 0xe, 0xd and 0xc, so they do not change
        // which of these updates run.
        if ((dirtyFlags & 0xeL) != 0) {
            // setAlpha exists from API 11 on; on older SDKs only the button's state is bound.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.submitButton.setAlpha(submitAlpha);
            }
            ButtonHolder.bindSelectableButton(this.submitButton, orderTotals);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewHolder.bind(this.errorText, item);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.contentLayout.setVisibility(containerVisibility);
        }
    }
}
