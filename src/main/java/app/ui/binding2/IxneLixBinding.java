/*
 * Binds a page with a progress bar, an error page and two included layouts to a
 * BadgeSectionPresenter. setViewModel or setVariable stores the presenter and marks it dirty.
 * executeBindings then reads the presenter's loading indicator and error model, registers
 * listeners on them, and pushes the values into the views and includes. Change callbacks set dirty
 * bits through onFieldChange, and each bit selects what the next pass refreshes.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.badge.BadgeSectionPresenter;
import app.binding2.ViewBinding;
import app.dialog.DialogModel;
import item.ItemModel;
import app.resources4.ResourceIds;

public class IxneLixBinding extends LoadingErrorPageBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0, the root, includes the placeholder layout as slot 5, and index 1, the scroll
        // view, includes the content layout as slot 4; the constructor casts those two slots to
        // the included binding types.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"view_purchase_profile_placeholder"},
                new int[]{5},
                new int[]{ResourceIds.view_purchase_profile_placeholder});
        sIncludes.setIncludes(1, new String[]{"view_purchase_profile_content"},
                new int[]{4},
                new int[]{ResourceIds.view_purchase_profile_content});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final com.norvabex.android.common.view.SaqNestedScrollView mboundView1;
    private long mDirtyFlags = -1L;

    public IxneLixBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IxneLixBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five registration slots, 0 to 4, matching the cases in onFieldChange; this class itself
        // registers only slots 0, 3 and 4.
        super(bindingComponent, root, 5
                , (com.norvabex.android.view.AccessibleMaterialProgressBar) bindings[2]
                , (app.ui.binding2.BaseProductDetailBinding) bindings[4]
                , (app.ui.binding2.ProfileBinding) bindings[5]
                , (com.norvabex.android.common.view.ErrorPageView) bindings[3]
                );
        // Marking both includes as contained routes their own rebind requests through this binding
        // instead of scheduling them separately.
        setContainedBinding(this.headerInclude);
        setContainedBinding(this.contentInclude);
        this.errorPage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.norvabex.android.common.view.SaqNestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is the full-refresh bit and is part of every mask
                // in executeBindings, so every view is rebound on the next pass.
                mDirtyFlags = 0x20L;
        }
        headerInclude.invalidateAll();
        contentInclude.invalidateAll();
        requestRebind();
    }
    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (contentInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ItemModel) object, fieldId);
            case 1 :
                return onChangeContent((app.ui.binding2.ProfileBinding) object, fieldId);
            case 2 :
                return onChangePlaceholder((app.ui.binding2.BaseProductDetailBinding) object, fieldId);
            case 3 :
                return onChangeLoading((DialogModel) object, fieldId);
            case 4 :
                return onChangeViewModel((BadgeSectionPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaceholder(app.ui.binding2.BaseProductDetailBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(app.ui.binding2.ProfileBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BadgeSectionPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(DialogModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ItemModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only one accepted; any other id returns false and leaves the
        // presenter unchanged.
        if (7 == variableId) {
            setViewModel((BadgeSectionPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BadgeSectionPresenter ViewModel) {
        // Moves the slot 4 listener from the old presenter to the new one; a null presenter just
        // removes it.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives while views are being bound
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemModel productsLoading = null;
        DialogModel productItemsErrorModel = null;
        BadgeSectionPresenter viewModel = this.viewModel;

            if ((((dirtyFlags & 0x39L) != 0))) {


                    // Example: the loading indicator fires a change and onChangeTitle sets 0x1, so
                    // only this block, the progress bar and the content include run; 0x38 and 0x30
                    // miss, and the error page and header are left alone.
                    if (((dirtyFlags & 0x31L) != 0)) {

		                if (viewModel != null) {
		                    // read viewModel.loading
		                    productsLoading = viewModel.getLoadingIndicator();
		                }
                        // Re-registers slot 0 on the object just read, so a presenter that returns
                        // a new indicator moves the listener; with no presenter, null clears the
                        // slot.
                        updateRegistration(0, productsLoading);
                    }
                    if (((dirtyFlags & 0x38L) != 0)) {


		                if (viewModel != null) {
		                    // read viewModel.errorModel
		                    productItemsErrorModel = viewModel.getErrorPage();
		                }
                        // Slot 3 follows the error model the same way; its 0x8 bit, together with
                        // the presenter bit and the full-refresh bit, makes up mask 0x38.
                        updateRegistration(3, productItemsErrorModel);
                    }
        }
            if ((dirtyFlags & 0x31L) != 0) {
                ViewBinding.bind(this.progressBar, productsLoading);
                this.contentInclude.setProfile(productsLoading);
            }
            // The header include takes the presenter itself, so only a presenter change (0x10) or
            // a full refresh (0x20) sets it again.
            if ((dirtyFlags & 0x30L) != 0) {
                this.headerInclude.setViewModel(viewModel);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                this.errorPage.setViewModel(productItemsErrorModel);
            }
        // Included bindings run after the parent has pushed new values into them, so they bind
        // with current data in the same pass.
        executeBindingsOn(headerInclude);
        executeBindingsOn(contentInclude);
    }

}
