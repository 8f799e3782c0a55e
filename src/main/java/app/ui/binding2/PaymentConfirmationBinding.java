/*
 * Binds a payment confirmation screen: a ConstraintLayout root includes one content layout whose
 * binding receives the ButtonModel view model, next to an app bar and a toolbar found by id.
 * setViewModel and change callbacks set bits in mDirtyFlags. executeBindings passes the model to
 * the included binding when bit 2 or 4 is set, then runs that binding's own pending work. The
 * constructor ends with invalidateAll so the first pass hands the model down.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

import app.ids2.LayoutIds;
import app.resources4.ViewIds;
import button.ButtonModel;

public class PaymentConfirmationBinding extends AppBarToolbarBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Bits: 1 included binding changed, 2 view model set or changed, 4 full rebind. -1 keeps all
     * bits set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot 0 includes the content layout, stored in slot 1. Slots 2 and 3 are the app bar and
        // toolbar, located by id.
        INCLUDES.setIncludes(0, new String[]{"view_payment_confirmation_content"}, new int[]{1}, new int[]{LayoutIds.view_payment_confirmation_content});
        VIEW_ID_MAP.put(ViewIds.app_bar, 2);
        VIEW_ID_MAP.put(ViewIds.toolbar, 3);
    }

    public PaymentConfirmationBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * Bit 1 is outside mask 6. It only keeps the binding pending until the next pass runs the
     * included binding.
     */
    private boolean onChangeInclude(ButtonDetailsBinding buttonDetailsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItem(ButtonModel buttonModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is in mask 6, so the next pass resends the model.
            this.mDirtyFlags = 4;
        }
        this.includedBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInclude((ButtonDetailsBinding) object, fieldId);
            case 1:
                return onChangeItem((ButtonModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (7 == variableId) {
            setViewModel((ButtonModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ButtonModel buttonModel) {
        // Registering at slot 1 routes later changes of the model to onChangeItem.
        updateRegistration(1, buttonModel);
        this.mViewModel = buttonModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ButtonModel buttonModel = this.mViewModel;
        // 6 is 4 + 2: setModel is called after setViewModel, a model change or invalidateAll, and
        // null is passed through unchanged.
        if ((dirtyFlags & 6) != 0) {
            this.includedBar.setModel(buttonModel);
        }
        ViewDataBinding.executeBindingsOn(this.includedBar);
    }

    private PaymentConfirmationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two local fields match the cases in onFieldChange; bindings[1] is the included content
        // binding.
        super(bindingComponent, view, 2, (AppBarLayout) bindings[2], (ButtonDetailsBinding) bindings[1], (ConstraintLayout) bindings[0], (ToolbarView) bindings[3]);
        setContainedBinding(this.includedBar);
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
