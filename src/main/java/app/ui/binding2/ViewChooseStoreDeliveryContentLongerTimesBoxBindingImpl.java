/*
 * Shows or hides a box about longer delivery times, driven by a CheckoutPageBase view model.
 * setViewModel registers the model as observed field 0 and sets dirty bit 0x1, and any change the
 * model reports sets the same bit. executeBindings recomputes the container's visibility when
 * either bit is set. It sets the fixed delivery-confirmation string only on a full invalidation.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.checkout.delivery.CheckoutPageBase;
import app.ui.binding.ViewVisibilityBinder;
import strings.StringResolver;
import app.di4.ResourceKey;
import app.resources4.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ViewChooseStoreDeliveryContentLongerTimesBoxBindingImpl extends ImageBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The confirmation image is found by view id and handed to the base class; the container
        // and the text are found by tag.
        VIEWS_WITH_IDS.put(ViewIds.deliveryConfirmationImage, 2);
    }
    private final ConstraintLayout container;
    private final TextView deliveryText;

    /**
     * Dirty bits: 0x1 means the view model changed and 0x2 a full invalidation; the value stays -1
     * until the constructor calls invalidateAll.
     */
    private  long dirtyFlags = -1L;


    public ViewChooseStoreDeliveryContentLongerTimesBoxBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private ViewChooseStoreDeliveryContentLongerTimesBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, which is the view model alone.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.deliveryText = (TextView) bindings[1];
        this.deliveryText.setTag(null);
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
            // Only 0x2 is set, so the first pass sets the string as well as the visibility, since
            // 0x2 also falls inside the 0x3 visibility mask.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int _internalCallbackNextApply) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((CheckoutPageBase) localFieldObject, _internalCallbackNextApply);
        }
        return false;
    }
    private boolean onChangeModel(CheckoutPageBase ModelObj, int fieldId) {
        // Only property id 0 marks the binding dirty; a change reported under any other id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Variable id 7 is the only id accepted; any other id leaves the model unchanged and
            // returns false.
            if (7 == variableId) {
                setViewModel((CheckoutPageBase) variable);
            }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(CheckoutPageBase Model) {
        // Moves observation to the new model before storing it, so the model's later change
        // callbacks reach onChangeModel.
        updateRegistration(0, Model);
        this.viewModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        CheckoutPageBase viewModel = this.viewModel;
        // Example: with only 0x1 set, modelFlags is 1, so the visibility is rebuilt while the text
        // is left as it is.
        long modelFlags = dirtyFlags & 0x3L;
        // The box shows only while the page says its longer-times box is not hidden; a null model
        // or a null flag hides it.
        boolean modelHidden = modelFlags != 0 && (viewModel == null || !Boolean.FALSE.equals(viewModel.isLongerTimesBoxHidden()));
        // When modelFlags is 0, modelHidden is false, but it is not applied, so the container
        // keeps its current state.
        if (modelFlags != 0) {
            ViewVisibilityBinder.setViewHidden(this.container, modelHidden);
        }
        // the message text only depends on the initial invalidation
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.deliveryText, StringResolver.resolve(ResourceKey.CHECKOUT_DELIVERY_CONFIRMATION_LONGER_TIMES));
        }
    }
}
