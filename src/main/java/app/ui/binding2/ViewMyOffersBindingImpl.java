/*
 * Binds a MyOffersBase view model to an offers screen: a progress bar and a secondary list, a main
 * list whose visibility follows a no-offers section, and two included layouts inside a frame
 * container. setViewModel registers the model as observed field 3. executeBindings derives three
 * child objects from it, registers each as its own observed field, and updates only the views
 * whose dirty mask matches. The included bindings get their variables first and are then run in
 * the same pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.SaqNestedScrollView;
import com.norvabex.android.common.view.SaqRecyclerView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

import app.myoffers2.MyOffersBase;
import app.myoffers2.TitledMessageView;
import app.myoffers2.CompleteRegistrationView;
import app.ui.binding2.BaseFormBinding;
import app.ui.binding.ViewVisibilityBinder;
import item.ItemModel;
import app.binding2.ViewBinding;
import app.ids2.LayoutIds;

public class ViewMyOffersBindingImpl extends ViewMyOffersBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        // The frame container at index 1 includes the no-offers layout in slot 5 and the empty
        // layout in slot 6.
        INCLUDES.setIncludes(1
            , new String[] {"view_my_offers_no_offers", "view_my_offers_empty"}
            , new int[] {5, 6}
            , new int[] {LayoutIds.view_my_offers_no_offers, LayoutIds.view_my_offers_empty});
    }
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // With no id map, every view is found by tag.
        VIEWS_WITH_IDS = null;
    }
    private final ScrollFooterBinding noOffersLayout;
    private final ItemBaseBinding emptyOffersLayout;

    /**
     * Dirty bits: 0x1 is the progress section, 0x2 the unavailable section, 0x4 the no-offers
     * section, 0x8 the view model, 0x10 field 4 and 0x20 a full invalidation.
     */
    private  long dirtyFlags = -1L;


    public ViewMyOffersBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }
    private ViewMyOffersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields; the first view argument is passed as null.
        super(bindingComponent, root, 5
            , null
            , (AccessibleMaterialProgressBar) bindings[4]
            , (SaqNestedScrollView) bindings[0]
            , (SaqRecyclerView) bindings[2]
            , (FrameLayout) bindings[1]
            , (SaqRecyclerView) bindings[3]
            );
        this.noOffersLayout = (ScrollFooterBinding) bindings[5];
        setContainedBinding(this.noOffersLayout);
        this.emptyOffersLayout = (ItemBaseBinding) bindings[6];
        setContainedBinding(this.emptyOffersLayout);
        this.progressBar.setTag(null);
        this.scrollView.setTag(null);
        this.recyclerView.setTag(null);
        this.container.setTag(null);
        this.secondaryRecyclerView.setTag(null);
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
        if (noOffersLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyOffersLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is in every mask tested in executeBindings, so one invalidation refreshes all
            // views; the included layouts are invalidated separately.
            dirtyFlags = 32L;
        }
        noOffersLayout.invalidateAll();
        emptyOffersLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int _internalCallbackNextApply) {
        // Each case maps observed field n to dirty bit 1 << n, from 0x1 for field 0 up to 0x10 for
        // field 4.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ItemModel) localFieldObject, _internalCallbackNextApply);
            case 1 :
                return onChangeOffersList((TitledMessageView) localFieldObject, _internalCallbackNextApply);
            case 2 :
                return onChangeFooter((CompleteRegistrationView) localFieldObject, _internalCallbackNextApply);
            case 3 :
                return onChangeOffersModel((MyOffersBase) localFieldObject, _internalCallbackNextApply);
            case 4 :
                return onChangeSection((BaseFormBinding) localFieldObject, _internalCallbackNextApply);
        }
        return false;
    }
    private boolean onChangeHeader(ItemModel HeaderObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOffersList(TitledMessageView OffersListObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(CompleteRegistrationView FooterObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOffersModel(MyOffersBase OffersModelObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSection(BaseFormBinding SectionObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Variable id 7 is the only one accepted; any other id returns false at once.
            if (7 == variableId) {
                setViewModel((MyOffersBase) variable);
            }
        else {
            return false;
            }
        return true;
    }

    @Override
    public void setViewModel(MyOffersBase viewModel) {
        // Field 3 is the view model, and bit 0x8 is in every mask, so setting a new model rebinds
        // every derived view.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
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
        MyOffersBase viewModel = this.viewModel;
        boolean footerVisible = false;
        java.lang.Boolean hiddenFallback = null;
        TitledMessageView offersList = null;
        ItemModel header;
        // 0x2f covers every bit except 0x10, so a change on field 4 alone derives nothing and only
        // the included layouts run.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x29 is 0x1|0x8|0x20: the progress section is re-read when it changes, when the view
            // model changes, or on invalidation.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    header = viewModel.getProgressSection();
                } else {
                    header = null;
                }
                updateRegistration(0, header);
            } else {
                header = null;
            }
            // 0x2a is 0x2|0x8|0x20, the same pattern for the unavailable section.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    offersList = viewModel.getUnavailableSection();
                } else {
                    offersList = null;
                }
                updateRegistration(1, offersList);
            } else {
                offersList = null;
            }
            // 0x2c is 0x4|0x8|0x20, the same pattern for the no-offers section.
            if ((dirtyFlags & 0x2cL) != 0) {
                ItemModel footer;
                if (viewModel != null) {
                    footer = viewModel.getNoOffersSection();
                } else {
                    footer = null;
                }
                updateRegistration(2, footer);
                // Example: isHidden() returning TRUE unboxes to true and is negated to false; a
                // null section or a null flag unboxes to false and is negated to true.
                footerVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(footer != null ? footer.isHidden() : hiddenFallback));
            }
        } else {
            header = null;
        }
        // 0x28 passes the view model to the no-offers layout only when the model itself changed or
        // on invalidation.
        if ((dirtyFlags & 0x28L) != 0) {
            this.noOffersLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.emptyOffersLayout.setItem(offersList);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            ViewBinding.bind(this.progressBar, header);
            ViewBinding.bind(this.secondaryRecyclerView, header);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // The recycler view receives true when the no-offers section is absent or reports that
            // it is not hidden, and false when it reports hidden.
            ViewVisibilityBinder.setViewHidden(this.recyclerView, footerVisible);
        }
        // Running the included layouts after setting their variables binds the values just set
        // now, rather than waiting for their own scheduled rebind.
        ViewDataBinding.executeBindingsOn(this.noOffersLayout);
        ViewDataBinding.executeBindingsOn(this.emptyOffersLayout);
    }
}
