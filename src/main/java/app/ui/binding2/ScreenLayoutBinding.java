/*
 * Binds an AddressFormViewModel to a screen with a back button, a progress bar, a scroll view and
 * an included form section. The model's primary button object drives the button's alpha, its
 * selectable state and a hidden flag on another view. The loading indicator drives the progress
 * bar, and the model itself is passed to the included section. Setting the model, or a change
 * inside an observed child, sets a dirty bit and requests a rebind; executeBindings snapshots and
 * clears the bits, runs only the matching blocks and then flushes the included binding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.NoInternetView;
import com.norvabex.android.common.view.SaqNestedScrollView;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

import app.addressbook.AddressFormViewModel;
import app.binding2.ButtonHolder;
import app.binding2.ViewBinding;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;
import app.row.RowModel;
import app.ui.binding.ViewVisibilityBinder;
import item.ItemModel;

public class ScreenLayoutBinding extends FragmentAppBarBinding {

    /**
     * Ten slots: 0 holds the root, 1 to 4 the tagged views, 5 the included form section, and 6 to
     * 9 views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts =
            new ViewDataBinding.IncludedLayouts(10);
    private static final android.util.SparseIntArray viewIds;
    static {
        // Slot 2, the nested scroll view, hosts the form-content include, which is placed in slot
        // 5.
        includedLayouts.setIncludes(2, new String[]{"view_form_content"}
        , new int[]{5}
        , new int[]{LayoutIds.view_form_content});
    // These four views are located by id and fill slots 6 to 9.
    viewIds = new android.util.SparseIntArray();
    viewIds.put(ViewIds.no_internet_view, 6);
    viewIds.put(ViewIds.app_bar_layout, 7);
    viewIds.put(ViewIds.toolbar, 8);
    viewIds.put(ViewIds.frame_layout, 9);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ScreenLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
    }

    private ScreenLayoutBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // 4 observed local fields, ids 0 to 3; each cast must match the view type at its slot.
        super(bindingComponent, root,4
        , (android.widget.Button) bindings[4]
        , (com.google.android.material.appbar.AppBarLayout) bindings[7]
        , (ViewFormContentBinding) bindings[5]
        , (SaqNestedScrollView) bindings[2]
        , (NoInternetView) bindings[6]
        , (AccessibleMaterialProgressBar) bindings[1]
        , (FrameLayout) bindings[9]
        , (ToolbarView) bindings[8]
        , (View) bindings[3]
        );
        // Resets the tags on the views found by tag; the views found by id are not touched here.
        this.backButton.setTag(null);
        setContainedBinding(this.shippingPeriodInfo);
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.rootView.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }
    // fields
    private long dirtyFlags = -1L;
    /**
     * Each handler reacts only to fieldId 0 by setting its bit under the lock and returning true;
     * other ids return false.
     */
    private boolean onFormChanged(ViewFormContentBinding Form, int fieldId) {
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
    private boolean onContentChanged(AddressFormViewModel Content, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        }
        return false;
    }
    private boolean onTitleChanged(RowModel Title, int fieldId) {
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
    private boolean onItemChanged(ItemModel Item, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        }
        return false;
    }
    /**
     * Returns true on any own dirty bit, otherwise asks the included section.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        if (shippingPeriodInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets the flags to exactly 0x10, which every mask in executeBindings includes, and
     * invalidates the included section before requesting a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        shippingPeriodInfo.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onTitleChanged((RowModel) object, fieldId);
        case 1 :
            return onFormChanged((ViewFormContentBinding) object, fieldId);
        case 2 :
            return onContentChanged((AddressFormViewModel) object, fieldId);
        case 3 :
            return onItemChanged((ItemModel) object, fieldId);
        }
        return false;
    }

    /**
     * Accepts only variable id 7, as the view model; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId , Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((AddressFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Observes the model as local field 2 and marks 0x4, which is in the 0x15, 0x1c and 0x14
     * masks, so a new model refreshes the button, the progress bar and the included section
     * together.
     */
    @Override
    public void setViewModel(AddressFormViewModel Content) {
        updateRegistration(2, Content);
           this.viewModel = Content;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Executes the data binding's business logic
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    // localize variables for thread safety
        // viewModel
        AddressFormViewModel viewModel = this.viewModel;
        // ViewDataBinding.safeUnbox(viewModel.getPrimaryButton().isHidden())
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryButtonIsHidden = false;
        // viewModel.getLoadingIndicator()
        ItemModel viewModelLoadingIndicatorGetViewModel = null;
        // viewModel.getPrimaryButton()
        RowModel viewModelPrimaryButtonGetViewModel = null;
        // viewModel.getPrimaryButton().isEnabled()
        Boolean viewModelPrimaryButtonIsEnabled = null;
        // (ViewDataBinding.safeUnbox(viewModel.getPrimaryButton().isEnabled())) ? (1f) : (0.3f)
        float androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryButtonIsEnabled1f0f = 0f;
        // ViewDataBinding.safeUnbox(viewModel.getPrimaryButton().isEnabled())
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryButtonIsEnabled = false;
        // viewModel.getPrimaryButton().isHidden()
        Boolean viewModelPrimaryButtonIsHidden = null;

        // 0x1d omits 0x2, so a change reported by the form binding only reaches the final flush.
        if ((dirtyFlags & 0x1dL) != 0) {


            // Nulls fold to false: a missing model, a missing primary button or a null isEnabled
            // leaves the enabled flag false, and a null isHidden leaves the hidden flag false.
            if ((dirtyFlags & 0x15L) != 0) {

                    // read viewModel.getPrimaryButton()
                    viewModelPrimaryButtonGetViewModel = viewModel != null ? viewModel.getPrimaryButton() : null;
                    updateRegistration(0, viewModelPrimaryButtonGetViewModel);


                    // read viewModel.getPrimaryButton().isEnabled()
                    viewModelPrimaryButtonIsEnabled = viewModelPrimaryButtonGetViewModel != null ? viewModelPrimaryButtonGetViewModel.isEnabled() : null;


                    // read viewModel.getPrimaryButton().isHidden()
                    viewModelPrimaryButtonIsHidden = viewModelPrimaryButtonGetViewModel != null ? viewModelPrimaryButtonGetViewModel.isHidden() : null;


                    // read ViewDataBinding.safeUnbox(viewModel.getPrimaryButton().isHidden())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryButtonIsHidden = ViewDataBinding.safeUnbox(viewModelPrimaryButtonIsHidden);


                    // read ViewDataBinding.safeUnbox(viewModel.getPrimaryButton().isEnabled())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryButtonIsEnabled = ViewDataBinding.safeUnbox(viewModelPrimaryButtonIsEnabled);
                if((dirtyFlags & 0x15L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryButtonIsEnabled) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.getLoadingIndicator()
                    viewModelLoadingIndicatorGetViewModel = viewModel != null ? viewModel.getLoadingIndicator() : null;
                    updateRegistration(3, viewModelLoadingIndicatorGetViewModel);
            }
        }

        // Example: isEnabled returns null, safeUnbox gives false and the alpha becomes 0.3f; a
        // true value gives 1f.
        if((dirtyFlags & 0x15L) != 0) {

                // read (ViewDataBinding.safeUnbox(viewModel.getPrimaryButton().isEnabled())) ? (1f) : (0.3f)
                androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryButtonIsEnabled1f0f = ((androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryButtonIsEnabled) ? (1f) : (0.3f));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // View.setAlpha exists from API 11, so older builds skip the fade but still bind the
            // button and the hidden state.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.backButton.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryButtonIsEnabled1f0f);
            }
                ButtonHolder.bindSelectableButton(this.backButton, viewModelPrimaryButtonGetViewModel);
                // The hidden state is applied to the view in slot 3, not to the back button.
                ViewVisibilityBinder.setViewHidden(this.rootView, androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryButtonIsHidden);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // Mask 0x14 covers only the model and a full rebind, so changes inside the primary
                // button or loading indicator do not resend the model to the section.
                this.shippingPeriodInfo.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                ViewBinding.bind(this.progressBar, viewModelLoadingIndicatorGetViewModel);
        }
        // Runs the section's pending work after setViewModel above, whether or not any bit was
        // set.
        ViewDataBinding.executeBindingsOn(this.shippingPeriodInfo);
    }
}
