/*
 * Binds a CompleteRegistrationView onto a ConstraintLayout that holds a message text and an
 * underlined link. The offers prompt goes to messageText, the complete-registration button row to
 * linkText, and the complete-registration ItemModel to the root layout through ViewBinding.bind.
 * setViewModel registers the model as local field 2. executeBindings reads each sub-model and
 * registers it as field 0, 1 or 3, so a change to any one of them rebinds only the views that
 * depend on it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewBinderHelper;
import app.binding2.UnderlinedTextBinderHelper;
import app.binding2.ViewBinding;
import app.myoffers2.CompleteRegistrationView;
import app.row.RowModel;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import item.ItemModel;
import textview.TextModel;

public class ReviewHeaderBinding extends UnderlinedTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 is the offers prompt, 0x2 the registration text, 0x4 the view model, 0x8 the
     * button row and 0x10 invalidate-all. The value -1 sets all bits, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = -1L;

    public ReviewHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null because all three views are tagged: the root in slot 0, the
        // message in slot 1 and the link in slot 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private ReviewHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 local observable fields, ids 0–3 as dispatched in onFieldChange.
        super(bindingComponent, root, 4
                , (TextView) bindings[1]
                , (UnderlinedTextView) bindings[2]
                , (ConstraintLayout) bindings[0]
                );
        this.messageText.setTag(null);
        this.linkText.setTag(null);
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone suffices because each mask in executeBindings (0x15, 0x16, 0x1c, 0x1f)
            // includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleViewModel((TextModel) object, fieldId);
            case 1 :
                return onChangeStatusViewModel((ItemModel) object, fieldId);
            case 2 :
                return onChangeReviewViewModel((CompleteRegistrationView) object, fieldId);
            case 3 :
                return onChangePriceViewModel((RowModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; other ids return false.
        if (7 == variableId) {
            setViewModel((CompleteRegistrationView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CompleteRegistrationView viewModel) {
        // Moves the listener to the new model under field 2, then sets 0x4. That bit is in all
        // three read masks, so every sub-model is re-read.
        updateRegistration(2, viewModel);

        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    private boolean onChangeTitleViewModel(TextModel viewModel, int fieldId) {
        // Each handler marks its bit only for field id 0; other property ids return false without
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeStatusViewModel(ItemModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeReviewViewModel(CompleteRegistrationView viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangePriceViewModel(RowModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
            // Clearing under the lock lets changes that arrive during the pass set new bits for a
            // later pass.
            mDirtyFlags = 0;
        }
        CompleteRegistrationView vm = mViewModel;
        TextModel reviewViewModelOffersPrompt = null;
        ItemModel priceViewModelDataStatus = null;
        RowModel reviewViewModelCompleteRegistrationButton = null;
        // The masks combine bits as follows: 0x15 is invalidate + model + prompt, 0x16 is
        // invalidate + model + text, and 0x1c is invalidate + button + model. For example, a
        // change reported only by the button row sets 0x8, so only the 0x1c block re-reads
        // getCompleteRegistrationButton and only linkText is rebound.
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x15L) != 0L) {
                if (vm != null) {
                    reviewViewModelOffersPrompt = vm.getOffersPrompt();
                }
                // When vm is null the value stays null, the registration for that field is
                // dropped, and the matching view is bound with null below.
                updateRegistration(0, reviewViewModelOffersPrompt);
            }
            if ((dirtyFlags & 0x16L) != 0L) {
                if (vm != null) {
                    priceViewModelDataStatus = vm.getCompleteRegistrationText();
                }
                updateRegistration(1, priceViewModelDataStatus);
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                if (vm != null) {
                    reviewViewModelCompleteRegistrationButton = vm.getCompleteRegistrationButton();
                }
                updateRegistration(3, reviewViewModelCompleteRegistrationButton);
            }
        }
        // Each view update reuses the mask of its read, so a value is only pushed in a pass that
        // just read it.
        if ((dirtyFlags & 0x15L) != 0L) {
            TextViewBinderHelper.bind(this.messageText, reviewViewModelOffersPrompt);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            UnderlinedTextBinderHelper.bind(this.linkText, reviewViewModelCompleteRegistrationButton);
        }
        if ((dirtyFlags & 0x16L) != 0L) {
            // The ItemModel is applied to the root layout itself rather than to a child view.
            ViewBinding.bind(this.rootLayout, priceViewModelDataStatus);
        }
    }
}
