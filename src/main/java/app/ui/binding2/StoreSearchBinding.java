/*
 * Binds a StoreSearchViewBase to a store search screen: a toolbar title, a header text, a search
 * input, a search button, a loading indicator, a result message and an included no-stores block.
 * setViewModel observes the view model, and executeBindings pulls seven values from it, observes
 * the six that are sub-models, and pushes each into its view through binder helpers. Each observed
 * object owns one bit of mDirtyFlags, so a change to one sub-model redoes only the views it feeds.
 * The included errorSummary gets its model here and is invalidated, polled and executed together
 * with this binding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ButtonHolder;
import app.binding2.EditTextBindings;
import app.binding2.TextViewBinderHelper;
import app.binding2.ViewBinding;
import item.ItemModel;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import app.row.RowModel;
import app.storesearch.EmptyResultViewModel;
import app.storesearch.StoreSearchViewBase;
import app.ui.form.LabeledFieldModel;
import textview.TextModel;

public class StoreSearchBinding extends ProgressFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fourteen slots: the view at slot 5 contains the include of
        // view_no_stores_with_postal_code, placed in slot 8 with layout ResourceIds.b3, and the
        // id-mapped views fill slots 9 to 13.
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(5
            , new String[] {"view_no_stores_with_postal_code"}
            , new int[] {8}
            , new int[] {ResourceIds.b3});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIdBlockA.p, 9);
        sViewsWithIds.put(ResourceIdBlockA.u6, 10);
        sViewsWithIds.put(ResourceIdBlockA.S, 11);
        sViewsWithIds.put(ResourceIdBlockA.S6, 12);
        sViewsWithIds.put(ResourceIdBlockA.s0, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 results title, 0x2 header title, 0x4 onChangeNoStoresCard, 0x8 search field, 0x10
     * search button, 0x20 view model, 0x40 loading indicator, 0x80 empty result, 0x100 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public StoreSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, sViewsWithIds));
    }

    private StoreSearchBinding(
            DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        // Eight local fields, ids 0 to 7, one for each case in onFieldChange.
        super(bindingComponent, root, 8
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (com.norvabex.android.common.view.RoundedButtonView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[3]
            , (app.ui.binding2.ViewNoStoresWithPostalCodeBinding) bindings[8]
            , (com.norvabex.android.view.AccessibleMaterialProgressBar) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[12]
            , (com.norvabex.android.common.view.ToolbarView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.button.setTag(null);
        this.formContainer.setTag(null);
        this.input.setTag(null);
        // Ties the error block's lifecycle to this binding. invalidateAll dereferences errorSummary,
        // so that call has to stay last.
        setContainedBinding(this.errorSummary);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressView.setTag(null);
        this.toolbarView.setTag(null);
        this.titleText.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is set apart from every single-object bit and is part of every per-view
                // mask, so a full invalidation redoes every view.
                mDirtyFlags = 0x100L;
        }
        // Full invalidation also reaches the included block.
        errorSummary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included block counts as pending here.
        if (errorSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the binding variable id of the view model
        if (7 == variableId) {
            setViewModel((StoreSearchViewBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StoreSearchViewBase viewModel) {
        // Moves the observer in local field 5 to the new view model; its change notifications then
        // set the same 0x20 bit as this call.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is part of every fetch mask, so a new view model refetches and rebinds
            // everything.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id to a handler whose bit selects the views to rebind; an
        // unrecognised id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleViewModel((TextModel) object, fieldId);
            case 1 :
                return onChangePriceViewModel((TextModel) object, fieldId);
            case 2 :
                return onChangeNoStoresCard((ViewNoStoresWithPostalCodeBinding) object, fieldId);
            case 3 :
                return onChangeToolbarModel((LabeledFieldModel) object, fieldId);
            case 4 :
                return onChangeSummaryViewModel((RowModel) object, fieldId);
            case 5 :
                return onChangeStoreViewModel((StoreSearchViewBase) object, fieldId);
            case 6 :
                return onChangeCouponViewModel((ItemModel) object, fieldId);
            case 7 :
                return onChangeButtonViewModel((EmptyResultViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleViewModel(TextModel titleViewModel, int fieldId) {
        // Only fieldId 0 marks this sub-model dirty; a notification for a single property returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceViewModel(TextModel priceViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoStoresCard(ViewNoStoresWithPostalCodeBinding noStoresCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarModel(LabeledFieldModel toolbarModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryViewModel(RowModel summaryViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCouponViewModel(ItemModel couponViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoreViewModel(StoreSearchViewBase storeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonViewModel(EmptyResultViewModel buttonViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears it under the lock, so bits set while binding are handled in
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreSearchViewBase storeViewModel = viewModel;
        // Locals stay null unless their mask matched, and each is read below only under the mask
        // it was fetched with.
        EmptyResultViewModel cartViewModelErrorViewModel = null;
        ItemModel cartViewModelProgressViewModel = null;
        RowModel cartViewModelSubmitViewModel = null;
        TextModel storeViewModelMessageViewModel = null;
        TextModel storeViewModelTitleViewModel = null;
        LabeledFieldModel storeViewModelInputViewModel = null;
        String storeViewModelToolbarTitle = null;
        // 0x1fb is the union of the seven fetch masks: every bit except 0x4, since
        // 1+2+8+16+32+64+128+256 = 507 = 0x1fb.
        if ((dirtyFlags & 0x1fbL) != 0) {
            // 0x121 = results-title bit 0x1 + view-model bit 0x20 + invalidation bit 0x100.
            if ((dirtyFlags & 0x121L) != 0) {
                    if (storeViewModel != null) {
                        storeViewModelMessageViewModel = storeViewModel.getSearchResultsTitle();
                    }
                    updateRegistration(0, storeViewModelMessageViewModel);
            }
            // 0x122 = header-title bit 0x2 + 0x20 + 0x100.
            if ((dirtyFlags & 0x122L) != 0) {
                    if (storeViewModel != null) {
                        storeViewModelTitleViewModel = storeViewModel.getSearchHeaderTitle();
                    }
                    updateRegistration(1, storeViewModelTitleViewModel);
            }
            if ((dirtyFlags & 0x128L) != 0) {
                    if (storeViewModel != null) {
                        storeViewModelInputViewModel = storeViewModel.getSearchTextField();
                    }
                    updateRegistration(3, storeViewModelInputViewModel);
            }
            // The toolbar title is a plain String and is not observed, so it refreshes only on
            // 0x20 or 0x100, that is, on a new or wholly changed view model or a full
            // invalidation.
            if ((dirtyFlags & 0x120L) != 0) {
                    if (storeViewModel != null) {
                        storeViewModelToolbarTitle = storeViewModel.getTitle();
                    }
            }
            // 0x130 = search-button bit 0x10 + 0x20 + 0x100; the button model is observed in local
            // field 4.
            if ((dirtyFlags & 0x130L) != 0) {
                    if (storeViewModel != null) {
                        cartViewModelSubmitViewModel = storeViewModel.getSearchButton();
                    }
                    updateRegistration(4, cartViewModelSubmitViewModel);
            }
            // 0x160 = loading bit 0x40 + 0x20 + 0x100.
            if ((dirtyFlags & 0x160L) != 0) {
                    if (storeViewModel != null) {
                        cartViewModelProgressViewModel = storeViewModel.getLoadingIndicator();
                    }
                    updateRegistration(6, cartViewModelProgressViewModel);
            }
            // 0x1a0 = empty-result bit 0x80 + 0x20 + 0x100.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (storeViewModel != null) {
                        cartViewModelErrorViewModel = storeViewModel.getEmptyResultViewModel();
                    }
                    updateRegistration(7, cartViewModelErrorViewModel);
            }
        }
        if ((dirtyFlags & 0x130L) != 0) {
            ButtonHolder.bindRoundedButton(this.button, cartViewModelSubmitViewModel);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // One sub-model drives two views: the container through ViewBinding.bind and the
            // message text through TextViewBinderHelper.
            ViewBinding.bind(this.formContainer, storeViewModelMessageViewModel);
            TextViewBinderHelper.bind(this.messageView, storeViewModelMessageViewModel);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            EditTextBindings.bindPlainEditText(this.input, storeViewModelInputViewModel);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Hands the empty-result model to the included block; that block's own bindings run at
            // the end of this pass.
            this.errorSummary.setViewModel(cartViewModelErrorViewModel);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            ViewBinding.bind(this.progressView, cartViewModelProgressViewModel);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // setTitle receives null when there is no view model.
            this.toolbarView.setTitle(storeViewModelToolbarTitle);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            TextViewBinderHelper.bind(this.titleText, storeViewModelTitleViewModel);
        }
        // Runs last, so the child binds the model that setViewModel just gave it.
        executeBindingsOn(this.errorSummary);
    }
}
