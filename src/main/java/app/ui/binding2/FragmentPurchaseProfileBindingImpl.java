/*
 * Binds a purchase profile fragment whose FrameLayout root includes one content container layout,
 * and passes a BadgeSectionPresenter view model down to that included binding. setViewModel and
 * change callbacks mark bits in mDirtyFlags. executeBindings forwards the view model when bit 2 or
 * 4 is set, then runs the included binding's own bindings. The constructor calls invalidateAll
 * last so the first pass forwards the view model.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.badge.BadgeSectionPresenter;
import app.ids2.LayoutIds;

public class FragmentPurchaseProfileBindingImpl extends FragmentPurchaseProfileBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * Bits: 1 included binding changed, 2 view model set or changed, 4 full rebind. -1 keeps all
     * bits set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot 0 includes the content container layout, and its binding goes to slot 1. No views
        // are found by id alone, so VIEW_ID_MAP is null.
        INCLUDES.setIncludes(0, new String[]{"view_purchase_profile_content_container"}, new int[]{1}, new int[]{LayoutIds.view_purchase_profile_content_container});
        VIEW_ID_MAP = null;
    }

    public FragmentPurchaseProfileBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * Bit 1 is not in mask 6. It only keeps the binding pending until the next pass runs the
     * included binding.
     */
    private boolean onChangeInclude(LoadingErrorPageBinding loadingErrorPageBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(BadgeSectionPresenter badgeSectionPresenter, int fieldId) {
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
        if (this.includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is in mask 6, so the next pass forwards the current view model.
            this.mDirtyFlags = 4;
        }
        this.includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInclude((LoadingErrorPageBinding) object, fieldId);
            case 1:
                return onChangeViewModel((BadgeSectionPresenter) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (7 == variableId) {
            setViewModel((BadgeSectionPresenter) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BadgeSectionPresenter badgeSectionPresenter) {
        // Registering at slot 1 routes later changes of the presenter to onChangeViewModel through
        // onFieldChange.
        updateRegistration(1, badgeSectionPresenter);
        this.mViewModel = badgeSectionPresenter;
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
        BadgeSectionPresenter badgeSectionPresenter = this.mViewModel;
        // 6 is 4 + 2: the view model is passed on after setViewModel, a presenter change or
        // invalidateAll, even when it is null.
        if ((dirtyFlags & 6) != 0) {
            this.includedItem.setViewModel(badgeSectionPresenter);
        }
        ViewDataBinding.executeBindingsOn(this.includedItem);
    }

    private FragmentPurchaseProfileBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two local fields match the two cases in onFieldChange; slot 1 is the included binding
        // and slot 0 the container.
        super(bindingComponent, view, 2, (LoadingErrorPageBinding) bindings[1], (FrameLayout) bindings[0]);
        setContainedBinding(this.includedItem);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
