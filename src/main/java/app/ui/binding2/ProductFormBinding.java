/*
 * Drives a form's check box, buttons, text views, edit fields and label rows from a CardPresenter
 * and the twelve child models its getters return. setViewModel, or a change notice routed through
 * onFieldChange, sets one bit of mDirtyFlags per observed object and requests a rebind.
 * executeBindings takes the flags and re-reads only the child models whose own bit, the presenter
 * bit 0x1000 or the full-invalidation bit 0x4000 is set, then moves listeners onto them and
 * rebinds only the matching views. Registration slot n corresponds to bit 1 << n for slots 0
 * through 13. setFormState only stores its value and plays no part in this cycle.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ButtonCheckBoxHolder;
import app.binding2.ButtonHolder;
import app.binding2.EditTextBindings;
import app.binding2.LabelIconTooltipBinderHelper;
import app.binding2.LabelValueHolder;
import app.binding2.TextViewBinderHelper;
import app.binding2.UnderlinedTextBinderHelper;
import app.binding2.ViewBindings;
import app.card.CardPresenter;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.LoadingRoundedButton;
import com.norvabex.android.view.LabelIconTooltipView;
import com.norvabex.android.view.LabelValueView;
import app.fields.CheckboxState;
import app.ui.form.ActionButtonModel;
import app.ui.form.IconTitleModel;
import app.ui.form.LabelPair;
import app.ui.form.LabeledFieldModel;
import app.resources4.ResourceIdBlockA;
import app.row.RowModel;
import textview.TextModel;

public class ProductFormBinding extends AccountDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps seven layout ids to slots 13 through 19; these views are handed to the superclass but
     * are not bound by this class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIdBlockA.productFormFirstView, 13);
        sViewsWithIds.put(ResourceIdBlockA.productFormInnerLayout, 14);
        sViewsWithIds.put(ResourceIdBlockA.productFormImage, 15);
        sViewsWithIds.put(ResourceIdBlockA.productFormRow, 16);
        sViewsWithIds.put(ResourceIdBlockA.productFormContainer, 17);
        sViewsWithIds.put(ResourceIdBlockA.productFormSecondView, 18);
        sViewsWithIds.put(ResourceIdBlockA.productFormThirdView, 19);
    }

    private final ConstraintLayout rootLayout7;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the flags with 0x4000.
     */
    private long mDirtyFlags = -1L;

    public ProductFormBinding(DataBindingComponent bindingComponent, View root) {
        // The root is scanned into twenty slots. Slot 0 is the root ConstraintLayout, slots 1
        // through 12 are views found by binding tag and bound in executeBindings, and slots 13
        // through 19 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ProductFormBinding(DataBindingComponent bindingComponent, View root, Object[] objArray) {
        // The count 14 is the number of observed-object slots, 0 through 13, used by
        // updateRegistration and onFieldChange. The view arguments follow the superclass
        // constructor's order, not slot order.
        super(bindingComponent, root, 14
                , (CheckBox) objArray[11]
                , (ConstraintLayout) objArray[17]
                , (LoadingRoundedButton) objArray[9]
                , (View) objArray[19]
                , (AppCompatButton) objArray[3]
                , (UnderlinedTextView) objArray[2]
                , (ImageView) objArray[15]
                , (View) objArray[18]
                , (TextView) objArray[1]
                , (View) objArray[13]
                , (LabelValueView) objArray[10]
                , (EditText) objArray[5]
                , (TextView) objArray[4]
                , (LinearLayout) objArray[16]
                , (EditText) objArray[7]
                , (LabelIconTooltipView) objArray[6]
                , (ConstraintLayout) objArray[14]
                , (TextView) objArray[8]
                , (UnderlinedTextView) objArray[12]);
        // Clears the tags of the twelve tag-found views and, below, of the root, once each has
        // been taken from the array.
        termsCheckBox.setTag(null);
        submitButton.setTag(null);
        cancelButton.setTag(null);
        linkText.setTag(null);
        titleText.setTag(null);
        detailRow.setTag(null);
        inputField.setTag(null);
        hintText.setTag(null);
        secondInputField.setTag(null);
        tooltipRow.setTag(null);
        rootLayout7 = (ConstraintLayout) objArray[0];
        rootLayout7.setTag(null);
        captionText.setTag(null);
        helpLink.setTag(null);
        setRootTag(root);
        // Full invalidation, so the first pass reads every child model and binds every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4000 lies above the fourteen per-slot bits 0x1 through 0x2000, so it never
            // coincides with a change notice.
            mDirtyFlags = 0x4000;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableIdIndex, Object variable) {
        // Id 1 routes to setFormState and id 7 to setViewModel; any other id returns false.
        if (1 == variableIdIndex) {
            setFormState((ActionButtonModel) variable);
            return true;
        } else if (7 == variableIdIndex) {
            setViewModel((CardPresenter) variable);
            return true;
        }
        return false;
    }

    public void setFormState(ActionButtonModel formState) {
        // Stores the value in callbacks only. It registers no listener, sets no dirty bit and
        // requests no rebind, and executeBindings does not read it.
        this.callbacks = formState;
    }

    @Override
    public void setViewModel(CardPresenter viewModel) {
        // Slot 12 moves the listener onto the new presenter, so notices from it arrive as case 12.
        updateRegistration(12, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1000 is part of every mask in executeBindings, so replacing the presenter re-reads
            // all twelve child models and rebinds every bound view.
            mDirtyFlags |= 0x1000;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int variableIdIndex, Object obj, int fieldy) {
        // The cases are the slot numbers passed to updateRegistration, listed out of order. Each
        // handler sets bit 1 << slot; for example, case 10 sets 0x400.
        switch (variableIdIndex) {
            case 0: {
                return onTitleChanged((RowModel) obj, fieldy);
            }
            case 1: {
                return onBadgeChanged((CheckboxState) obj, fieldy);
            }
            case 10: {
                return onTaxChanged((LabeledFieldModel) obj, fieldy);
            }
            case 11: {
                return onDiscountChanged((ActionButtonModel) obj, fieldy);
            }
            case 12: {
                return onCartChanged((CardPresenter) obj, fieldy);
            }
            case 2: {
                return onPriceChanged((ActionButtonModel) obj, fieldy);
            }
            case 3: {
                return onQuantityChanged((IconTitleModel) obj, fieldy);
            }
            case 4: {
                return onSubtitleChanged((TextModel) obj, fieldy);
            }
            case 5: {
                return onNoteChanged((TextModel) obj, fieldy);
            }
            case 6: {
                return onImageChanged((RowModel) obj, fieldy);
            }
            case 7: {
                return onShippingChanged((LabeledFieldModel) obj, fieldy);
            }
            case 8: {
                return onActionChanged((LabelPair) obj, fieldy);
            }
            case 9: {
                return onIconChanged((RowModel) obj, fieldy);
            }
            case 13: {
                return onFooterChanged((TextModel) obj, fieldy);
            }
        }
        return false;
    }

    private boolean onTitleChanged(RowModel obj, int fieldy) {
        // As in every handler below, only field id 0 marks the slot dirty; other field ids return
        // false and cause no rebind.
        if (fieldy == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onBadgeChanged(CheckboxState obj, int fieldy) {
        if (fieldy == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPriceChanged(ActionButtonModel obj, int fieldy) {
        if (fieldy == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onQuantityChanged(IconTitleModel obj, int fieldy) {
        if (fieldy == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(TextModel obj, int fieldy) {
        if (fieldy == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onNoteChanged(TextModel obj, int fieldy) {
        if (fieldy == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onImageChanged(RowModel obj, int fieldy) {
        if (fieldy == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onShippingChanged(LabeledFieldModel obj, int fieldy) {
        if (fieldy == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onActionChanged(LabelPair obj, int fieldy) {
        if (fieldy == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onIconChanged(RowModel obj, int fieldy) {
        if (fieldy == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onTaxChanged(LabeledFieldModel obj, int fieldy) {
        if (fieldy == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onDiscountChanged(ActionButtonModel obj, int fieldy) {
        if (fieldy == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onCartChanged(CardPresenter obj, int fieldy) {
        if (fieldy == 0) {
            synchronized (this) {
                // This sets the same bit as setViewModel, so a notice from the presenter refreshes
                // every child model just as if a new presenter had been set.
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onFooterChanged(TextModel obj, int fieldy) {
        if (fieldy == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags to zero under the lock lets notices that arrive while views are
            // being bound set bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        RowModel cardItemAmountDueRowModel = null;
        CheckboxState cardItemTotalsCheckboxState = null;
        ActionButtonModel cardItemExpiryActionButtonModel = null;
        IconTitleModel cardItemCardIconTitleModel = null;
        TextModel cardItemPhoneTextModel = null;
        TextModel cardItemAddressTextModel = null;
        RowModel cardItemDueDateRowModel = null;
        LabeledFieldModel cardItemBalanceLabeledFieldModel = null;
        LabelPair cardItemPaymentPlanLabelPair = null;
        RowModel cardItemBalanceDueRowModel = null;
        LabeledFieldModel cardItemTaxLabeledFieldModel = null;
        TextModel cardItemFooterTextModel = null;
        // With a null presenter every getter is skipped and each child stays null.
        // updateRegistration then drops the old listeners, and the views are bound with null.
        CardPresenter item = this.viewModel;

        // 0x77ff is the union of every mask below, so when none of them match, the whole read step
        // is skipped.
        if ((dirtyFlags & 0x77ffL) != 0) {
            // Each mask is 0x4000|0x1000 plus the slot's own bit. Here 0x5001 re-reads the
            // getAmountDue RowModel after a full invalidation, a new presenter or a notice from
            // that RowModel alone.
            if ((dirtyFlags & 0x5001L) != 0) {
                if (item != null) {
                    cardItemAmountDueRowModel = item.getAmountDue();
                }
                // Registering even a null value matters: it detaches the listener from the
                // previously read RowModel, so stale objects no longer trigger slot 0.
                updateRegistration(0, cardItemAmountDueRowModel);
            }
            if ((dirtyFlags & 0x5002L) != 0) {
                if (item != null) {
                    cardItemTotalsCheckboxState = item.getTotals();
                }
                updateRegistration(1, cardItemTotalsCheckboxState);
            }
            if ((dirtyFlags & 0x5004L) != 0) {
                if (item != null) {
                    cardItemExpiryActionButtonModel = item.getExpiry();
                }
                updateRegistration(2, cardItemExpiryActionButtonModel);
            }
            if ((dirtyFlags & 0x5008L) != 0) {
                if (item != null) {
                    cardItemCardIconTitleModel = item.getCard();
                }
                updateRegistration(3, cardItemCardIconTitleModel);
            }
            if ((dirtyFlags & 0x5010L) != 0) {
                if (item != null) {
                    cardItemPhoneTextModel = item.getPhone();
                }
                updateRegistration(4, cardItemPhoneTextModel);
            }
            if ((dirtyFlags & 0x5020L) != 0) {
                if (item != null) {
                    cardItemAddressTextModel = item.getAddress();
                }
                updateRegistration(5, cardItemAddressTextModel);
            }
            if ((dirtyFlags & 0x5040L) != 0) {
                if (item != null) {
                    cardItemDueDateRowModel = item.getDueDate();
                }
                updateRegistration(6, cardItemDueDateRowModel);
            }
            if ((dirtyFlags & 0x5080L) != 0) {
                if (item != null) {
                    cardItemBalanceLabeledFieldModel = item.getBalance();
                }
                updateRegistration(7, cardItemBalanceLabeledFieldModel);
            }
            if ((dirtyFlags & 0x5100L) != 0) {
                if (item != null) {
                    cardItemPaymentPlanLabelPair = item.getPaymentPlan();
                }
                updateRegistration(8, cardItemPaymentPlanLabelPair);
            }
            if ((dirtyFlags & 0x5200L) != 0) {
                if (item != null) {
                    cardItemBalanceDueRowModel = item.getBalanceDue();
                }
                updateRegistration(9, cardItemBalanceDueRowModel);
            }
            if ((dirtyFlags & 0x5400L) != 0) {
                if (item != null) {
                    // getLimit feeds slot 10 and bit 0x400; the slot number, not the variable or
                    // handler name, ties it to secondInputField.
                    cardItemTaxLabeledFieldModel = item.getLimit();
                }
                updateRegistration(10, cardItemTaxLabeledFieldModel);
            }
            // The footer mask 0x7000 combines the slot-13 bit 0x2000 with the presenter and
            // full-invalidation bits.
            if ((dirtyFlags & 0x7000L) != 0) {
                if (item != null) {
                    cardItemFooterTextModel = item.getEmail();
                }
                updateRegistration(13, cardItemFooterTextModel);
            }
        }
        // Rebind only the views whose models are marked dirty.
        if ((dirtyFlags & 0x5002L) != 0) {
            ButtonCheckBoxHolder.bindCheckBox(this.termsCheckBox, cardItemTotalsCheckboxState);
        }
        if ((dirtyFlags & 0x5004L) != 0) {
            // submitButton receives the ActionButtonModel from getExpiry, and cancelButton below
            // receives the getBalanceDue RowModel.
            ViewBindings.bindLoadingRoundedButton(this.submitButton, cardItemExpiryActionButtonModel);
        }
        if ((dirtyFlags & 0x5200L) != 0) {
            ButtonHolder.bindSelectableButton(this.cancelButton, cardItemBalanceDueRowModel);
        }
        if ((dirtyFlags & 0x5040L) != 0) {
            UnderlinedTextBinderHelper.bind(this.linkText, cardItemDueDateRowModel);
        }
        if ((dirtyFlags & 0x5010L) != 0) {
            TextViewBinderHelper.bind(this.titleText, cardItemPhoneTextModel);
        }
        if ((dirtyFlags & 0x5100L) != 0) {
            LabelValueHolder.bind(this.detailRow, cardItemPaymentPlanLabelPair);
        }
        if ((dirtyFlags & 0x5080L) != 0) {
            // Both edit fields go through bindPlainEditText: inputField with the getBalance model
            // in slot 7 and secondInputField with the getLimit model in slot 10.
            EditTextBindings.bindPlainEditText(this.inputField, cardItemBalanceLabeledFieldModel);
        }
        if ((dirtyFlags & 0x5020L) != 0) {
            TextViewBinderHelper.bind(this.hintText, cardItemAddressTextModel);
        }
        if ((dirtyFlags & 0x5400L) != 0) {
            EditTextBindings.bindPlainEditText(this.secondInputField, cardItemTaxLabeledFieldModel);
        }
        if ((dirtyFlags & 0x5008L) != 0) {
            LabelIconTooltipBinderHelper.bind(this.tooltipRow, cardItemCardIconTitleModel);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            TextViewBinderHelper.bind(this.captionText, cardItemFooterTextModel);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            UnderlinedTextBinderHelper.bind(this.helpLink, cardItemAmountDueRowModel);
        }
    }
}
