/*
 * Connects a CartViewModel to a screen with a title, a subtitle, a submit button, a toolbar and an
 * included barcode header. setViewModel observes the view model, and executeBindings fetches its
 * header, submit, subtitle and title sub-models, observes each of those as well, and pushes them
 * into the matching views through binder helpers. Each observed object owns one bit in
 * mDirtyFlags, so a change to one sub-model refreshes only the views that depend on it. The
 * included toolbarHeader is invalidated, polled and executed together with this binding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ButtonHolder;
import app.binding2.TextViewBinderHelper;
import app.binding2.ToolbarBinder;
import app.cart.CartViewModel;
import barcode.BarcodeData;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import app.row.RowModel;
import textview.TextModel;

public class ActivityMaintenanceBindingImpl extends ActivityMaintenanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: the root's include of view_inspire_card fills slot 5 with the layout
        // ResourceIds.A2, and the two id-mapped views take slots 6 and 7.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(0
            , new String[] {"view_inspire_card"}
            , new int[] {5}
            , new int[] {ResourceIds.A2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIdBlockA.p, 6);
        sViewsWithIds.put(ResourceIdBlockA.y, 7);
    }
    // views
    @NonNull
    private final Button submitButton;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 header, 0x2 submit, 0x4 onChangeDalleLia, 0x8 subtitle, 0x10 view model, 0x20
     * title, 0x40 full invalidation. The -1 start value is overwritten by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityMaintenanceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }

    private ActivityMaintenanceBindingImpl(
            DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (app.ui.binding2.BarcodeBinding) bindings[5]
            , (com.norvabex.android.common.view.ToolbarView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.titleText.setTag(null);
        // Registers toolbarHeader as a child of this binding; invalidateAll, hasPendingBindings
        // and executeBindings below all reach into it.
        setContainedBinding(this.toolbarHeader);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (Button) bindings[4];
        this.submitButton.setTag(null);
        this.toolbarView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        toolbarHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the binding variable id of the view model
        if (7 == variableId) {
            setViewModel((CartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CartViewModel viewModel) {
        // Moves the observer in local field 4 from the old view model to the new one, so later
        // change notifications arrive as onFieldChange case 4.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Only bit 0x10 is set, and that bit is part of every per-view mask in
            // executeBindings, so replacing the view model refreshes every bound view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer callback to the handler for its local field id; the handler's bit
        // tells executeBindings which views to redo, and an id outside 0 to 5 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderViewModel((BarcodeData) object, fieldId);
            case 1 :
                return onChangeSummaryViewModel((RowModel) object, fieldId);
            case 2 :
                return onChangeDalleLia((BarcodeBinding) object, fieldId);
            case 3 :
                return onChangeTotalsViewModel((TextModel) object, fieldId);
            case 4 :
                return onChangeCartViewModel((CartViewModel) object, fieldId);
            case 5 :
                return onChangeBannerViewModel((TextModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderViewModel(BarcodeData headerViewModel, int fieldId) {
        // Only fieldId 0 marks the header dirty; a notification for any other property id returns
        // false and schedules nothing from here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryViewModel(RowModel summaryViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDalleLia(BarcodeBinding dalleLia, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalsViewModel(TextModel totalsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCartViewModel(CartViewModel cartViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerViewModel(TextModel bannerViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears it under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartViewModel cartViewModel = viewModel;
        // These locals stay null unless their mask matched, and each is read below only under the
        // mask it was fetched with, so an unfetched null never reaches a view.
        RowModel cartViewModelSubmitViewModel = null;
        BarcodeData cartViewModelHeaderViewModel = null;
        TextModel cartViewModelSubtitleViewModel = null;
        TextModel cartViewModelTitleViewModel = null;
        // 0x7b is the union of the four fetch masks below (0x51 | 0x52 | 0x58 | 0x70); if none of
        // their bits is set, no sub-model needs refetching.
        if ((dirtyFlags & 0x7bL) != 0) {
            // 0x51 = header bit 0x1 + view-model bit 0x10 + invalidation bit 0x40. With a null
            // view model, updateRegistration still runs with null, which drops the old header's
            // observer.
            if ((dirtyFlags & 0x51L) != 0) {
                    if (cartViewModel != null) {
                        cartViewModelHeaderViewModel = cartViewModel.getHeaderViewModel();
                    }
                    updateRegistration(0, cartViewModelHeaderViewModel);
            }
            if ((dirtyFlags & 0x52L) != 0) {
                    if (cartViewModel != null) {
                        cartViewModelSubmitViewModel = cartViewModel.getSubmitViewModel();
                    }
                    updateRegistration(1, cartViewModelSubmitViewModel);
            }
            if ((dirtyFlags & 0x58L) != 0) {
                    if (cartViewModel != null) {
                        cartViewModelSubtitleViewModel = cartViewModel.getSubtitleViewModel();
                    }
                    updateRegistration(3, cartViewModelSubtitleViewModel);
            }
            // 0x70 = title bit 0x20 + 0x10 + 0x40; the title sub-model is observed in local field
            // 5, whose handler sets 0x20.
            if ((dirtyFlags & 0x70L) != 0) {
                    if (cartViewModel != null) {
                        cartViewModelTitleViewModel = cartViewModel.getTitleViewModel();
                    }
                    updateRegistration(5, cartViewModelTitleViewModel);
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBinderHelper.bind(this.titleText, cartViewModelTitleViewModel);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.toolbarHeader.setBarcodeData(cartViewModelHeaderViewModel);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            ButtonHolder.bindSelectableButton(this.submitButton, cartViewModelSubmitViewModel);
        }
        // 0x50 holds only the view-model and invalidation bits, because the toolbar is bound from
        // the view model itself and no sub-model is observed for it.
        if ((dirtyFlags & 0x50L) != 0) {
            ToolbarBinder.bind(this.toolbarView, cartViewModel);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            TextViewBinderHelper.bind(this.subtitleText, cartViewModelSubtitleViewModel);
        }
        // Runs the included header's pending bindings in this same pass, after setBarcodeData
        // above has given it new data.
        executeBindingsOn(this.toolbarHeader);
    }
}
