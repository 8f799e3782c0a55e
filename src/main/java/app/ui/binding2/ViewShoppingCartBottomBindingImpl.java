/*
 * Binds a TotalView model onto a cart bottom bar made of a root layout, a shimmer box, a loading
 * button and a label-value view. setModel, or a property change in one of four observed objects,
 * sets a dirty bit under a lock and requests a rebind. executeBindings takes and clears the bits
 * and re-reads the total info, next button and loading indicator from the model only where their
 * masks match. It re-registers listeners on them and passes each one to a static binder.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.LoadingRoundedButton;
import com.norvabex.android.common.view.ShimmerBoxView;
import com.norvabex.android.view.LabelValueView;

import app.cart2.TotalView;
import app.binding2.ViewBinding;
import app.binding2.LabelValueHolder;
import app.binding2.ViewBindings;
import item.ItemModel;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;
import app.resources4.ViewIds;

public class ViewShoppingCartBottomBindingImpl extends ViewShoppingCartBottomBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The guideline has an id but no binding expression; mapBindings stores it at parts[4].
        sViewsWithIds.put(ViewIds.guideline, 4);
    }

    /**
     * Bits 0x1 to 0x8 stand for slots 0 to 3 and 0x10 means rebind everything; invalidateAll in
     * the constructor replaces the -1 start value.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final ShimmerBoxView shimmerBox;

    public ViewShoppingCartBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewShoppingCartBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] parts) {
        // The local field count of 4 matches slots 0 to 3; parts[1] to parts[4] hold the value
        // view, shimmer box, button and guideline.
        super(bindingComponent, root, 4, (Guideline) parts[4], (LoadingRoundedButton) parts[3], (LabelValueView) parts[1]);
        this.rootLayout = (ConstraintLayout) parts[0];
        this.rootLayout.setTag(null);
        this.shimmerBox = (ShimmerBoxView) parts[2];
        this.shimmerBox.setTag(null);
        this.actionButton.setTag(null);
        this.valueView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings, so it rebinds all four views.
            dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false.
        if (7 == variableId) {
            setModel((TotalView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable TotalView model) {
        // Slot 2 observes the model itself: a replaced model moves the listener to the new one,
        // and a null model just drops the old one.
        updateRegistration(2, model);
        this.summaryModel = model;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLabel((LabelPair) object, fieldId);
            case 1 :
                return onChangeViewModelPrice((ActionButtonModel) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((TotalView) object, fieldId);
            case 3 :
                return onChangeViewModelButton((ItemModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLabel(LabelPair ViewModelLabel, int fieldId) {
        // Only fieldId 0 marks the slot dirty and returns true; the other three handlers follow
        // the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(ActionButtonModel ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(TotalView ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButton(ItemModel ViewModelButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during binding land in
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionButtonModel viewModelPrice = null;
        ItemModel viewModelTask = null;
        LabelPair viewModelPresentationType = null;
        TotalView model = this.summaryModel;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x15 = 0x10 + 0x4 + 0x1, so the total info is re-read on a full rebind, a model
            // change or a change in its own slot 0; 0x16 and 0x1c do the same for slots 1 and 3.
            if ((dirtyFlags & 0x15L) != 0) {
                // A null model leaves the child null, and updateRegistration with null then drops
                // the old listener, so the binder below receives null.
                if (model != null) {
                    viewModelPresentationType = model.getTotalInfo();
                }
                updateRegistration(0, viewModelPresentationType);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (model != null) {
                    viewModelPrice = model.getNextButton();
                }
                updateRegistration(1, viewModelPrice);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (model != null) {
                    viewModelTask = model.getTotalLoadingIndicator();
                }
                updateRegistration(3, viewModelTask);
            }
        }
        // 0x14 has no child bit, so the root is rebound only on a full rebind or a model change.
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBinding.bind(this.rootLayout, model);
        }
        // 0x1c = 0x10 + 0x8 + 0x4: the shimmer box follows the loading indicator in slot 3.
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBinding.bind(this.shimmerBox, viewModelTask);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ViewBindings.bindLoadingRoundedButton(this.actionButton, viewModelPrice);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            LabelValueHolder.bind(this.valueView, viewModelPresentationType);
        }
    }

}
