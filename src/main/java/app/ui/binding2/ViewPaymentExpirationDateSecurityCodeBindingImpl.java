/*
 * Binds a payment form row from a PaymentDataBase. Its quaternary label fills the first EditText
 * and its primary label fills the second; its quaternary action fills labelView and its primary
 * action fills valueView. setModel registers the model as observable field 2 and sets bit 0x4.
 * executeBindings snapshots the dirty bits, re-reads only the child models whose masks match,
 * registers each under its own field id (0, 1, 3, 4) and rebinds the matching views. Bit 0x20
 * stands for a full refresh and appears in every mask, so invalidateAll rebinds everything.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.EditTextBindings;
import app.binding2.TextViewBinderHelper;
import app.ui.form.LabeledFieldModel;
import app.payment.PaymentDataBase;
import app.resources4.ViewIds;
import textview.TextModel;

public class ViewPaymentExpirationDateSecurityCodeBindingImpl extends EditFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The guideline and barriers are located by id in slots 5 to 7; slots 0 to 4 come from
        // tags on the root, the labels and the edit texts.
        sViewsWithIds.put(ViewIds.formGuideline, 5);
        sViewsWithIds.put(ViewIds.formBarrier, 6);
        sViewsWithIds.put(ViewIds.formBarrierStart, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout layoutRoot;

    public ViewPaymentExpirationDateSecurityCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewPaymentExpirationDateSecurityCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable fields are tracked, one per onFieldChange case.
        super(bindingComponent, root, 5
            , (Barrier) bindings[7]
            , (EditText) bindings[4]
            , (EditText) bindings[2]
            , (Guideline) bindings[5]
            , (Barrier) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.firstEditText.setTag(null);
        this.secondEditText.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        switch (variableId) {
        // Variable id 7 is routed to setModel; other ids return false.
        case 7:
            setModel((PaymentDataBase) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetails((LabeledFieldModel) object, fieldId);
            case 1 :
                return onChangeViewModel((LabeledFieldModel) object, fieldId);
            case 2 :
                return onChangeItem((PaymentDataBase) object, fieldId);
            case 3 :
                return onChangeStatus((TextModel) object, fieldId);
            case 4 :
                return onChangeTitle((TextModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets the bit for its field only on field id 0 and returns true; other
     * field ids are reported as unhandled.
     */
    private boolean onChangeDetails(LabeledFieldModel Details, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(LabeledFieldModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(PaymentDataBase Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(TextModel Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextModel Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable PaymentDataBase Model) {
        // Registering the new model as field 2 replaces the old listener, so changes on an earlier
        // model no longer mark this binding dirty; a null model just unregisters.
        updateRegistration(2, Model);
         this.model = Model;
        // Setting only the model's bit still makes every child mask (0x25, 0x26, 0x2c, 0x34)
        // match, because each one includes 0x4.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock lets changes reported during the pass set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LabeledFieldModel modelDetails = null;
        LabeledFieldModel modelViewModel = null;
        PaymentDataBase model = this.model;
        TextModel modelStatus = null;
        TextModel modelTitle = null;

        // 0x3f covers all six bits, so any dirty bit enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {

                    if (model != null) {
                        // read model.quaternaryLabel
                        modelDetails = model.getQuaternaryLabel();
                    }
                    // Re-registering even when the value is null drops the listener on the
                    // previous child model.
                    updateRegistration(0, modelDetails);
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (model != null) {
                        // read model.primaryLabel
                        modelViewModel = model.getPrimaryLabel();
                    }
                    updateRegistration(1, modelViewModel);
            }
            // Example: a change on the primary action model sets 0x8. Since 0x8 & 0x2c is nonzero,
            // modelTitle is re-read and valueView is rebound. The masks 0x25, 0x26 and 0x34 all
            // miss 0x8, so their views keep their values.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (model != null) {
                        // read model.primaryAction
                        modelTitle = model.getPrimaryAction();
                    }
                    updateRegistration(3, modelTitle);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.quaternaryAction
                        modelStatus = model.getQuaternaryAction();
                    }
                    updateRegistration(4, modelStatus);
            }
        }
        // Each view's mask matches the one used to read its model, so a view is rebound only when
        // the value it shows may have changed.
        if ((dirtyFlags & 0x25L) != 0) {
            EditTextBindings.bindPlainEditText(this.firstEditText, modelDetails);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            EditTextBindings.bindPlainEditText(this.secondEditText, modelViewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                TextViewBinderHelper.bind(this.labelView, modelStatus);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
                TextViewBinderHelper.bind(this.valueView, modelTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.quaternaryLabel
        flag 1 (0x2L): model.primaryLabel
        flag 2 (0x4L): model
        flag 3 (0x8L): model.primaryAction
        flag 4 (0x10L): model.quaternaryAction
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
