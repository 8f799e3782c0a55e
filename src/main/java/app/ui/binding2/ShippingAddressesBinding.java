/*
 * Binds an address-book presenter to a shipping-addresses screen: an action button, two included
 * child bindings and a progress bar. setViewModel observes the presenter as local field 4 and sets
 * bit 0x10. executeBindings reads the create button, form view and loading indicator from the
 * presenter and registers them as local fields 0, 2 and 5, so a change to one of them sets 0x1,
 * 0x4 or 0x20. It then binds only the views whose mask matches. invalidateAll sets 0x40, which
 * forces every block, including the action button's content description that only a full rebind
 * sets, and it also invalidates both child bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

import app.addressbook.AddressRowModel;
import app.addressbook.FormPresenter;
import app.binding2.ButtonHolder;
import app.binding2.ViewBinding;
import item.ItemModel;
import strings.StringResolver;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;
import app.row.RowModel;
import app.di4.ResourceKey;
import app.ui.binding.ViewVisibilityBinder;

public class ShippingAddressesBinding extends RecyclerToolbarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIndexes;
    private long mDirtyFlags;

    public ShippingAddressesBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are filled from the root tree; includes and viewIndexes say which slots hold
        // included layouts and which hold views located by id.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIndexes));
    }
    private ShippingAddressesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, ids 0 through 5, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (AppBarLayout) bindings[5]
            , (PriceItemBinding) bindings[3]
            , (Button) bindings[1]
            , (BaseItemBinding) bindings[4]
            , (AccessibleMaterialProgressBar) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[7]
            , (FrameLayout) bindings[9]
            , (ToolbarView) bindings[6]
            );
        this.mDirtyFlags = -1L;
        setContainedBinding(this.navigationBar);
        this.actionButton.setTag(null);
        setContainedBinding(this.emptyState);
        this.progressBar.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x40L;
        }
        this.navigationBar.invalidateAll();
        this.emptyState.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (this.mDirtyFlags != 0) {
                    return true;
                }
            }
            if (this.navigationBar.hasPendingBindings()) {
                return true;
            }
            if (this.emptyState.hasPendingBindings()) {
                return true;
            }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((FormPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FormPresenter ViewModel) {
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n marks bit 1 << n: create button 0x1, form view 0x4, presenter 0x10 and
        // loading indicator 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderState((RowModel) object, fieldId);
            case 1 :
                return onChangeDeliveryPlaceholder((BaseItemBinding) object, fieldId);
            case 2 :
                return onChangeRecyclerModel((AddressRowModel) object, fieldId);
            case 3 :
                return onChangeEmptyAddresses((PriceItemBinding) object, fieldId);
            case 4 :
                return onChangeAddressesViewModel((FormPresenter) object, fieldId);
            case 5 :
                return onChangeShippingItem((ItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyAddresses(PriceItemBinding EmptyAddresses, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeliveryPlaceholder(BaseItemBinding DeliveryPlaceholder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecyclerModel(AddressRowModel RecyclerModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressesViewModel(FormPresenter AddressesViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderState(RowModel HeaderState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShippingItem(ItemModel ShippingItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FormPresenter AddressesViewModel = this.viewModel;
        AddressRowModel RecyclerModel = null;
        boolean shippingItemToViewBinderIsHidden1 = false;
        RowModel HeaderStateCreateButton = null;
        java.lang.Boolean shippingItemToViewBinderIsHidden = null;
        ItemModel ShippingItem = null;


        // 0x75 joins the bits of the three sub-models (0x1, 0x4, 0x20), the presenter (0x10) and a
        // full rebind (0x40). A change that sets only 0x2 or 0x8 matches no mask here, so only the
        // children's pending bindings run.
        if ((dirtyFlags & 0x75L) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                    if(AddressesViewModel != null) {
                        HeaderStateCreateButton = AddressesViewModel.getCreateButton();
                    }

                    updateRegistration(0, HeaderStateCreateButton);
            }
            if ((dirtyFlags & 0x54L) != 0) {
                    if(AddressesViewModel != null) {
                        RecyclerModel = AddressesViewModel.getFormView();
                    }

                    updateRegistration(2, RecyclerModel);
            }
            // For example, a change to the loading indicator sets only 0x20. 0x20 & 0x70 is
            // non-zero while 0x20 & 0x51 and 0x20 & 0x54 are zero, so only the hidden state, the
            // empty-state visibility and the progress bar are refreshed.
            if ((dirtyFlags & 0x70L) != 0) {
                    if(AddressesViewModel != null) {
                        ShippingItem = AddressesViewModel.getLoadingIndicator();
                    }

                    updateRegistration(5, ShippingItem);


                    if(ShippingItem != null) {
                        shippingItemToViewBinderIsHidden = ShippingItem.isHidden();
                    }
                    // A null indicator or a null isHidden result unboxes to false, so the empty
                    // state is then not marked hidden.
                    shippingItemToViewBinderIsHidden1 = androidx.databinding.ViewDataBinding.safeUnbox(shippingItemToViewBinderIsHidden);
            }
        }



        if ((dirtyFlags & 0x54L) != 0) {

            this.navigationBar.setPriceItem(RecyclerModel);
        }
        // Bit 0x40 is set only by invalidateAll, so the description is applied on full rebinds,
        // such as the one the constructor starts, and not on presenter or sub-model changes.
        if ((dirtyFlags & 0x40L) != 0) {

            // The description is applied only when getBuildSdkInt returns 4 or more.
            if (getBuildSdkInt() >= 4) {

                this.actionButton.setContentDescription(StringResolver.resolve(ResourceKey.SHIPPING_ADDRESS_ADD_BUTTON));
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {

            ButtonHolder.bindSelectableButton(this.actionButton, HeaderStateCreateButton);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The visibility goes to the root view of the empty-state child binding rather than to
            // a view of this layout.
            ViewVisibilityBinder.setViewHidden(this.emptyState.getRoot(), shippingItemToViewBinderIsHidden1);

            ViewBinding.bind(this.progressBar, ShippingItem);
        }
        // Both included bindings run their own pending work at the end of each pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.navigationBar);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.emptyState);
    }

    static {
        // The root in slot 0 contains the two included layouts in slots 3 and 4, and slots 5 to 9
        // go to views located by id.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(0, new String[] {"view_empty_shipping_addresses", "view_delivery_placeholder"}, new int[] {3, 4}, new int[] {LayoutIds.view_empty_shipping_addresses, LayoutIds.view_delivery_placeholder});
        viewIndexes = new SparseIntArray();
        viewIndexes.put(ViewIds.app_bar_layout, 5);
        viewIndexes.put(ViewIds.toolbar, 6);
        viewIndexes.put(ViewIds.recycler_view, 7);
        viewIndexes.put(ViewIds.secondary_recycler_view, 8);
        viewIndexes.put(ViewIds.frame_layout, 9);
    }
}
