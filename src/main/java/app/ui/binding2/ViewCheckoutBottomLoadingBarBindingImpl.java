/*
 * Binds a bottom bar holding one loading rounded button inside a FrameLayout. An ActionButtonModel
 * set through setViewModel is observed in slot 0 and marks bit 0x1, while a LabelPair set through
 * setSecondaryModel is only stored. executeBindings hands the button model to
 * ViewBindings.bindLoadingRoundedButton when the model changed or a full refresh is due.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding2.ViewBindings;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;
import com.norvabex.android.common.view.LoadingRoundedButton;

public class ViewCheckoutBottomLoadingBarBindingImpl extends LoadingButtonBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        // Three slots: 0 is the FrameLayout root, 1 the button, and 2 the LinearLayout found by
        // id.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.loading_button_layout, 2);
    }

    /**
     * Bits: 0x1 button model, 0x2 LabelPair slot, 0x4 full refresh.
     */
    private long dirtyFlags = -1;

    public ViewCheckoutBottomLoadingBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private ViewCheckoutBottomLoadingBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, 0 and 1, matching onFieldChange.
        super(bindingComponent,
                root, 2

                , (LinearLayout) bindings[2]

                , (LoadingRoundedButton) bindings[1]

        );
        this.buttonContainer = (FrameLayout) bindings[0];
        this.buttonContainer.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Nullable
    private final FrameLayout buttonContainer;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 falls in the 0x5 mask, so a full refresh rebinds the button even when the model is
            // null.
            dirtyFlags = 4;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the button model registered in setViewModel. Slot 1 takes a LabelPair, but
        // this class never registers anything there itself.
        switch (localFieldId) {
            case 0:
                return onButtonStateChanged((ActionButtonModel) object, fieldId);
            case 1:
                return onFooterChanged((LabelPair) object, fieldId);
        }
        return false;
    }

    private boolean onButtonStateChanged(ActionButtonModel ButtonState, int fieldId) {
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

    private boolean onFooterChanged(LabelPair Footer, int fieldId) {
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


    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 1 takes the button model and id 4 the LabelPair; any other id returns false.
            case 1: {
                setViewModel((ActionButtonModel) variable);
                return true;
            }
            case 4: {
                setSecondaryModel((LabelPair) variable);
                return true;
            }
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable ActionButtonModel ViewModel) {
        // Moves slot 0's listener to the new model so that its changes set 0x1 through
        // onButtonStateChanged.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Only stores the reference: it registers nothing, sets no bit and requests no rebind.
     */
    public void setSecondaryModel(@Nullable LabelPair SecondaryModel) {
        this.detailsViewModel = SecondaryModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionButtonModel viewModel = this.viewModel;
        // 0x5 = 0x1|0x4. Example: a LabelPair change sets 0x2, which is outside the mask, so the
        // pass clears that bit and leaves the button untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindings.bindLoadingRoundedButton(this.actionButton, viewModel);
        }
    }

}
