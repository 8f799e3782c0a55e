/*
 * Binds a checkout page state object to a delivery chooser screen: a progress bar, an error page,
 * a content frame, an address summary view and three nested layout bindings. setState stores the
 * state, registers for its changes and marks it dirty, while onFieldChange turns change events
 * from the state or its child models into one bit each in dirtyFlags. executeBindings then takes
 * and clears those bits, re-reads and re-registers only the child models whose bits are set,
 * pushes them into the views and finally runs the nested bindings. invalidateAll and
 * hasPendingBindings cover the nested bindings as well as this one.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources4.ResourceIds;

public class DeliveryChooserBinding extends ViewChooseStoreDeliveryContentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // The placeholder layout at slot 7 is included inside view 0, and the two info box layouts
        // at slots 5 and 6 are included inside view 1; the size 8 matches the 8 slots requested
        // from mapBindings.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0, new String[]{"view_delivery_placeholder"}, new int[]{7}, new int[]{ResourceIds.view_delivery_placeholder});
        includedLayouts.setIncludes(1, new String[]{"view_choose_home_delivery_content_info_box", "view_choose_store_delivery_content_longer_times_box"}, new int[]{5, 6}, new int[]{ResourceIds.view_choose_home_delivery_content_info_box, ResourceIds.view_choose_store_delivery_content_longer_times_box});
        // No slot is resolved by resource id, so mapBindings gets null here.
        viewsWithIds = null;
    }
    private final FrameLayout contentFrame;
    private final ViewChooseHomeDeliveryContentInfoBoxBinding homeDeliveryInfoBinding;
    private final ImageBinding storeDeliveryInfoBinding;
    private final LinearLayout summaryLayout;
    private final com.norvabex.android.view.SelectableAddressSummaryView addressSummaryView;

    public DeliveryChooserBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an 8-slot array, which the private
        // constructor casts slot by slot into views and nested bindings.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    private DeliveryChooserBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed on is the number of observable slots, matching local field ids 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (com.norvabex.android.view.AccessibleMaterialProgressBar) bindings[3]
            , (BaseItemBinding) bindings[7]
            , (com.norvabex.android.common.view.ErrorPageView) bindings[4]
            );
        // Clearing the tags removes the layout's binding markers from the views; setRootTag then
        // stores this binding on the root, and invalidateAll schedules the first full bind.
        this.progressBar.setTag(null);
        // Registering a nested binding as contained makes its rebind requests go through this
        // binding.
        setContainedBinding(this.toolbar);
        this.errorPage.setTag(null);
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.summaryLayout = (LinearLayout) bindings[1];
        this.summaryLayout.setTag(null);
        this.homeDeliveryInfoBinding = (app.ui.binding2.ViewChooseHomeDeliveryContentInfoBoxBinding) bindings[5];
        setContainedBinding(this.homeDeliveryInfoBinding);
        this.storeDeliveryInfoBinding = (app.ui.binding2.ImageBinding) bindings[6];
        setContainedBinding(this.storeDeliveryInfoBinding);
        this.addressSummaryView = (com.norvabex.android.view.SelectableAddressSummaryView) bindings[2];
        this.addressSummaryView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x20 alone means invalidate all, and every mask tested in executeBindings includes
        // it, so the next pass re-reads and rebinds everything; the nested bindings are
        // invalidated too so they redo their own work.
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        this.homeDeliveryInfoBinding.invalidateAll();
        this.storeDeliveryInfoBinding.invalidateAll();
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here or in any of the three nested bindings counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.homeDeliveryInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (this.storeDeliveryInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id is the slot given to updateRegistration; a handler only sets its
        // dirty bit and returns true, which lets the library schedule a rebind, while unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangePlaceholder((BaseItemBinding) object, fieldId);
            case 1 :
                return onChangeStatus((app.addressbook.AddressBookItemViewModel) object, fieldId);
            case 2 :
                return onChangeDeliveryInfo((app.dialog.DialogModel) object, fieldId);
            case 3 :
                return onChangeViewModel((app.checkout.delivery.CheckoutPageBase) object, fieldId);
            case 4 :
                return onChangeAddress((item.ItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaceholder(BaseItemBinding ViewModel, int fieldId) {
        // Only field id 0, the whole-object change, sets the bit; any other field id returns false
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(app.addressbook.AddressBookItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeliveryInfo(app.dialog.DialogModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(app.checkout.delivery.CheckoutPageBase ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress(item.ItemModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only one accepted; any other id leaves the binding unchanged and
        // returns false.
        if (7 == variableId) {
            setState((app.checkout.delivery.CheckoutPageBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable app.checkout.delivery.CheckoutPageBase ViewModel) {
        // Re-registering slot 3 moves the change listener from the old state to the new one, and a
        // null state drops it.
        updateRegistration(3, ViewModel);
        this. state = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // Observers of this binding learn that variable 7 changed, and executeBindings is
        // scheduled rather than run at once.
        notifyPropertyChanged(7);
        super. requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a change arriving during the bind
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        item.ItemModel loadingIndicatorPlaceholderModel = null;
        app.addressbook.AddressBookItemViewModel statusModel = null;
        app.dialog.DialogModel addressSummaryViewCardModel = null;
        app.checkout.delivery.CheckoutPageBase state = this.state;
        // Mask 0x2a is invalidate all, state and the summary model's own bit. For example, a
        // change reported only on slot 1 sets 0x2, which passes this test and the summary bind
        // below but no other block. A null state yields a null model and drops the slot 1
        // registration.
        if ((dirtyFlags & 0x2aL) != 0) {
            // Read state.cardTitle
            statusModel = (state != null) ? state.getStoreAddressSummary() : null;
            updateRegistration(1, statusModel);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // Read state.card
            addressSummaryViewCardModel = (state != null) ? state.getErrorPage() : null;
            updateRegistration(2, addressSummaryViewCardModel);
        }
        // Mask 0x38 is invalidate all, state and slot 4; the one model read here feeds both the
        // progress bar and the nested toolbar binding.
        if ((dirtyFlags & 0x38L) != 0) {
            // Read state.loadingIndicator
            loadingIndicatorPlaceholderModel = (state != null) ? state.getLoadingIndicator() : null;
            updateRegistration(4, loadingIndicatorPlaceholderModel);
        }
        // Each apply block tests the same mask as its read block, so a local left null because its
        // read was skipped is never pushed into a view.
        if ((dirtyFlags & 0x38L) != 0) {
            app.binding2.ViewBinding.bind(this.progressBar, loadingIndicatorPlaceholderModel);
            this.toolbar.setItem(loadingIndicatorPlaceholderModel);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.errorPage.setViewModel(addressSummaryViewCardModel);
        }
        // Only the state bit or invalidate all rebinds the content frame and the two info boxes,
        // because they take the state object itself rather than a child model.
        if ((dirtyFlags & 0x28L) != 0) {
            app.binding2.ViewBinding.bind(this.contentFrame, state);
            this.homeDeliveryInfoBinding.setImageItem(state);
            this.storeDeliveryInfoBinding.setViewModel(state);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            app.binding2.SelectableAddressSummaryHolder.bind(this.addressSummaryView, statusModel);
        }
        // The nested bindings run after they have received their new values above, so their views
        // update within this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.homeDeliveryInfoBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.storeDeliveryInfoBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.toolbar);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x20 before any
     * bind.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): placeholder binding
        flag 1 (0x2L): state.cardTitle
        flag 2 (0x4L): state.card
        flag 3 (0x8L): state
        flag 4 (0x10L): state.loadingIndicator
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
