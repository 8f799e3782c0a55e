/*
 * Binds a card payment form from one payment model: a flip view, card-number and expiry inputs,
 * hint and error texts, and an included expiry/security-code section. The model sits in observed
 * slot 5 (bit 0x20). Five sub-objects read from it occupy slots 0 to 4, slot 6 expects an
 * EditFormBinding, each slot has its own dirty bit, and 0x80 comes from invalidateAll.
 * executeBindings re-reads only the sub-objects whose own bit, the model bit or the full bit is
 * set, and pushes them to their views through helper binders. It always finishes by running the
 * included section's pending bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources4.ResourceIds;

public class CreditCardFlipBinding extends CreditCardFormBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // The included layout is attached under the root (index 0) and lands at bindings index 6,
        // with its layout id taken from ResourceIds. The eight slots given to mapBindings cover
        // indices 0 to 7.
        INCLUDES =
                new IncludedLayouts(8);
        INCLUDES.setIncludes(0, new String[]{"view_payment_expiration_date_security_code"}, new int[]{6}, new int[]{ResourceIds.view_payment_expiration_date_security_code});
        VIEW_IDS = new SparseIntArray();
        // Index 7 is the form label; it is passed to the parent as a plain TextView and never
        // bound.
        VIEW_IDS.put(R.id.creditCardFormLabel, 7);
    }
    // one bit per observed field, 0x80 requests a full rebind
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public CreditCardFlipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                INCLUDES, VIEW_IDS));
    }
    private CreditCardFlipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent is told of seven observed slots, 0 through 6, matching the cases of
        // onFieldChange.
        super(bindingComponent, root, 7
                , (com.norvabex.android.checkout.components.CreditCardFlipView) bindings[1]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (app.ui.binding2.EditFormBinding) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.flipView.setTag(null);
        this.cardNumberInput.setTag(null);
        this.expiryInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included section as a child of this binding. invalidateAll,
        // hasPendingBindings and executeBindings below also reach it directly.
        setContainedBinding(this.cardFormSection);
        this.cardHintText.setTag(null);
        this.cardErrorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Invalidating the section as well means a full rebind here also rebinds the
        // expiry/security-code views.
        cardFormSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A section with pending work keeps this binding pending even when its own flags are zero.
        if (cardFormSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNumberField((app.ui.form.LabeledFieldModel) object, fieldId);
            case 1 :
                return onChangeExpiryDate((app.ui.form.LabeledFieldModel) object, fieldId);
            case 2 :
                return onChangeCardNumber((app.cameraui.FacePresenterBase) object, fieldId);
            case 3 :
                return onChangeSecurityField((textview.TextModel) object, fieldId);
            case 4 :
                return onChangeCardHolder((textview.TextModel) object, fieldId);
            case 5 :
                return onChangeItemViewModel((app.payment.PaymentDataBase) object, fieldId);
            case 6 :
                return onChangeStateCvv((app.ui.binding2.EditFormBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x40 belongs to none of the masks in executeBindings, so it only makes
     * hasPendingBindings true until the next pass. That pass still runs executeBindingsOn for the
     * section.
     */
    private boolean onChangeStateCvv(app.ui.binding2.EditFormBinding StateCvv, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModel(app.payment.PaymentDataBase ItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardNumber(app.cameraui.FacePresenterBase CardNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecurityField(textview.TextModel SecurityField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardHolder(textview.TextModel CardHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 sets 0x1, which executeBindings uses to gate the tertiary-label value bound to
     * expiryInput; the slot number, not the method name, decides the bit.
     */
    private boolean onChangeNumberField(app.ui.form.LabeledFieldModel NumberField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpiryDate(app.ui.form.LabeledFieldModel ExpiryDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (7 == variableId) {
            setViewModel((app.payment.PaymentDataBase) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.payment.PaymentDataBase ViewModel) {
        updateRegistration(5, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.payment.PaymentDataBase viewModel = this.viewModel;
        app.ui.form.LabeledFieldModel expiryDate = null;
        app.ui.form.LabeledFieldModel numberField = null;
        app.cameraui.FacePresenterBase cardNumber = null;
        textview.TextModel securityField = null;
        textview.TextModel cardHolder = null;

        // 0xbf is every bit except 0x40. Each sub-mask is the sub-object's own bit plus 0xa0
        // (model and full): 0xa1, 0xa2, 0xa4, 0xa8 and 0xb0. Example: setViewModel sets 0x20, so
        // all five values are re-read. A notification on slot 3 alone sets 0x8, so only the
        // tertiary action is re-read and only cardErrorText is rebound.
        if ((dirtyFlags & 0xbfL) != 0) {


            if (((dirtyFlags & 0xa1L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.tertiaryLabel
                        expiryDate = viewModel.getTertiaryLabel();
                    }
                // Re-registering with the freshly read value, null included, moves slot 0's
                // observer to the model's current tertiary label and drops the previous one.
                updateRegistration(0, expiryDate);
            }
            if (((dirtyFlags & 0xa2L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.secondaryLabel
                        numberField = viewModel.getSecondaryLabel();
                    }
                updateRegistration(1, numberField);
            }
            if (((dirtyFlags & 0xa4L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.paymentStatus
                        cardNumber = viewModel.getPaymentStatus();
                    }
                updateRegistration(2, cardNumber);
            }
            if (((dirtyFlags & 0xa8L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.tertiaryAction
                        securityField = viewModel.getTertiaryAction();
                    }
                updateRegistration(3, securityField);
            }
            if (((dirtyFlags & 0xb0L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.secondaryAction
                        cardHolder = viewModel.getSecondaryAction();
                    }
                updateRegistration(4, cardHolder);
            }
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            this.flipView.setViewModel(cardNumber);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            app.binding2.EditTextBindings.bindPlainEditText(this.cardNumberInput, numberField);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            app.binding2.EditTextBindings.bindPlainEditText(this.expiryInput, expiryDate);
        }
        // Only the model or full bit rebinds the root container and hands the model to the
        // included section; changes to sub-objects alone leave both untouched.
        if ((dirtyFlags & 0xa0L) != 0) {

            app.binding2.ViewBinding.bind(this.mboundView0, viewModel);
            this.cardFormSection.setModel(viewModel);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.cardHintText, cardHolder);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.cardErrorText, securityField);
        }
        // Runs on every pass, whatever the flags, so the section's own pending changes are applied
        // together with this binding's.
        executeBindingsOn(cardFormSection);
    }

}
