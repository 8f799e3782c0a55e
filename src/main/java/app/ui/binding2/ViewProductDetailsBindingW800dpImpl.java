/*
 * Passes a TopPicksItemModel down to two included child bindings and drives their rebinds.
 * setSummaryState stores the model, registers it in observer slot 4 and sets bit 0x10.
 * executeBindings hands the model to both children when that bit or the full-invalidate bit 0x20
 * is set, then always runs each child's own bindings. invalidateAll and hasPendingBindings also
 * cover both children, so the three bindings act as one.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product2.TopPicksItemModel;
import app.ids2.LayoutIds;

public class ViewProductDetailsBindingW800dpImpl extends ViewProductDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // Three slots: the root at index 0 and the two included layouts at indices 1 and 2, which
        // mapBindings turns into child bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"view_product_detail_name_section", "view_product_details_detailed_information"}, new int[]{1, 2}, new int[]{LayoutIds.view_product_detail_name_section, LayoutIds.view_product_details_detailed_information});
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // bits 0x1-0x10: observed fields 0-4, 0x20: everything invalidated
    private long mDirtyFlags = -1;
    public ViewProductDetailsBindingW800dpImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No views are looked up by id here; only the root and the two includes fill the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewProductDetailsBindingW800dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observer slots, 0 to 4, matching the switch in onFieldChange.
        super(bindingComponent, root, 5
            , null
            , null
            , null
            , null
            , (BaseProductBinding) bindings[1]
            , (CheckoutSummaryBinding) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marking both children as contained sends their rebind requests through this binding, so
        // their work runs from executeBindings below.
        setContainedBinding(thirdSection);
        setContainedBinding(footerSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation also resets both children, so the next pass rebinds their
                // content too.
                mDirtyFlags = 0x20L;
        }
        thirdSection.invalidateAll();
        footerSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, even when this binding's own flags are clear.
        if (thirdSection.hasPendingBindings()) {
            return true;
        }
        if (footerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the only accepted variable; a non-TopPicksItemModel argument throws
        // ClassCastException.
        if (7 == variableId) {
            setSummaryState((TopPicksItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummaryState(@Nullable TopPicksItemModel summaryState) {
        // Slot 4 moves the change listener to the new model. onChangeViewModel then sets the same
        // bit 0x10 for whole-object changes.
        updateRegistration(4, summaryState);
        this.summaryState = summaryState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSummaryStateSummary((CheckoutSummaryBinding) object, fieldId);
            case 1 :
                return onChangeSummaryStateSection((BaseProductBinding) object, fieldId);
            case 2 :
                return onChangeInfoSection((ViewPrivateImportBannerBinding) object, fieldId);
            case 3 :
                return onChangeHeaderSection((ViewProductDetailImageSectionBinding) object, fieldId);
            case 4 :
                return onChangeViewModel((TopPicksItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TopPicksItemModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryStateSection(BaseProductBinding SummaryState_section, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderSection(ViewProductDetailImageSectionBinding HeaderSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryStateSummary(CheckoutSummaryBinding SummaryState_summary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoSection(ViewPrivateImportBannerBinding InfoSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopPicksItemModel summary = summaryState;
        // Example: after setSummaryState the flags are 0x10, and 0x10 & 0x30 is non-zero. So both
        // children receive the same model, including a null one.
        if ((dirtyFlags & 0x30L) != 0) {

            thirdSection.setViewModel(summary);
            footerSection.setViewModel(summary);
        }
        // Runs unconditionally, so the values set above and any pending changes of a child are
        // executed in the same pass.
        ViewDataBinding.executeBindingsOn(thirdSection);
        ViewDataBinding.executeBindingsOn(footerSection);
    }
}
