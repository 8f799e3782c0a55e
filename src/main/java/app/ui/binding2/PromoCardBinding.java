/*
 * Binds a label-pair view model to two text views, observing the model and each of its two text
 * models. setViewModel registers the model and marks bit 4, and onFieldChange turns change
 * callbacks into dirty bits. executeBindings takes and clears the bits under the lock, then
 * re-reads, re-registers and binds only the affected text models. The title label goes to
 * primaryText and the value label to secondaryText.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewBinderHelper;
import app.ui.form.LabelPair;
import textview.TextModel;

public class PromoCardBinding extends ItemInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout1;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 8. The bit meanings are listed in
     * executeBindings.
     */
    private long dirtyFlags = -1;

    /**
     * Handles local field 2, the view model. Bit 4 falls inside both masks 13 and 14, so both
     * texts are redone.
     */
    private boolean onChangePromo(LabelPair labelPair, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 1, the title label. Bit 2 falls only inside mask 14, so only primaryText
     * is rebound.
     */
    private boolean onChangeLabel(TextModel textModel, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 0, the value label. Bit 1 falls only inside mask 13, so only
     * secondaryText is rebound.
     */
    private boolean onChangeValue(TextModel textModel, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeValue((TextModel) object, fieldId);
            case 1:
                return onChangeLabel((TextModel) object, fieldId);
            case 2:
                return onChangePromo((LabelPair) object, fieldId);
            default:
                return false;
        }
    }

    @Override // app.ui.binding2.ItemInfoBinding
    public void setViewModel(LabelPair viewModel) {
        // Registering under field 2 before storing the model moves observation to the new model.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 7 is accepted; any other id returns false.
            case 7:
                setViewModel((LabelPair) variable);
                return true;
            default:
                return false;
        }
    }

    public PromoCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PromoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 gives one slot to each observed object. Bindings slot 1
        // becomes primaryText and slot 2 secondaryText, while slot 0 is the root layout kept in
        // this class.
        super(bindingComponent, root, 3, (TextView) bindings[1], (TextView) bindings[2]);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.rootLayout1 = (ConstraintLayout) bindings[0];
        this.rootLayout1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks, so the first pass binds both texts.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock lets a change that arrives mid-pass schedule
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bits: 1 = value label, 2 = title label, 4 = view model, 8 = full rebind.
        LabelPair viewModel = this.viewModel;
        TextModel valueLabel = null;
        TextModel titleLabel = null;
        // Mask 15 covers every bit, so nothing is read when no bit is set.
        if ((15 & dirtyFlags) != 0) {
            // Mask 13 = 8|4|1. Example: dirtyFlags 2 (title only) gives 13 & 2 = 0, so the value
            // label is neither re-read nor rebound.
            if ((13 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    valueLabel = viewModel.getValueLabel();
                } else {
                    valueLabel = null;
                }
                // Re-registering field 0 follows the current value label, and stops observing it
                // when the model is null.
                updateRegistration(0, valueLabel);
            }
            // Mask 14 = 8|4|2: the title is re-read on a full rebind, a new model or a title
            // change.
            if ((14 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    titleLabel = viewModel.getTitleLabel();
                }
                updateRegistration(1, titleLabel);
            }
        }
        TextModel textModel = titleLabel;
        TextModel textModel2 = valueLabel;
        if ((14 & dirtyFlags) != 0) {
            TextViewBinderHelper.bind(this.primaryText, textModel);
        }
        // This uses the same mask as the read, so secondaryText gets exactly the value re-read
        // above, or null when the model is null.
        if ((13 & dirtyFlags) != 0) {
            TextViewBinderHelper.bind(this.secondaryText, textModel2);
        }
    }
}
