/*
 * Binds a product details layout: a LinearLayout root with two labels and four included sections,
 * all driven by a TopPicksItemModel set as the summary state. The model is observed in local field
 * 7 and the three models it returns in fields 1 to 3. The four child bindings are observed in
 * fields 0 and 4 to 6. Each change sets one dirty bit, and executeBindings combines bits into
 * masks so it re-reads only the affected model, rebinds the matching label or section and then
 * runs every child binding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewBinderHelper;
import app.binding2.TextViewBinding;
import app.product2.TopPicksItemModel;
import app.resources4.ResourceIds;
import textview.TextModel;
import app.ui.form.IconTitle;
import app.ui.form.StyledTextButtonModel;

public class ViewProductDetailsBindingImpl extends ViewProductDetailsBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    @NonNull
    private final LinearLayout mRoot;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the flags with 256.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seven slots: 0 the root, 1 and 2 the two labels, 3 to 6 the four included layouts in the
        // order their names and ids are listed. No views are found by id alone, so VIEW_IDS is
        // null.
        INCLUDES = new IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"view_private_import_banner", "view_product_detail_image_section", "view_product_detail_name_section", "view_product_details_detailed_information"}, new int[]{3, 4, 5, 6}, new int[]{ResourceIds.view_private_import_banner, ResourceIds.view_product_detail_image_section, ResourceIds.view_product_detail_name_section, ResourceIds.view_product_details_detailed_information});
        VIEW_IDS = null;
    }

    public ViewProductDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDES, VIEW_IDS));
    }

    private ViewProductDetailsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Eight local fields reserve the observer slots matched in onFieldChange. The casts must
        // follow the slot layout above.
        super(bindingComponent, view, 8, (TextView) bindings[1], (TextView) bindings[2], (ViewPrivateImportBannerBinding) bindings[3], (ViewProductDetailImageSectionBinding) bindings[4], (BaseProductBinding) bindings[5], (CheckoutSummaryBinding) bindings[6]);

        this.primaryLabel.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.secondaryLabel.setTag(null);
        // Each included section becomes a contained binding, so rebinds it requests go through
        // this binding.
        setContainedBinding(this.firstSection);
        setContainedBinding(this.secondSection);
        setContainedBinding(this.thirdSection);
        setContainedBinding(this.footerSection);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Bit 16 marks a change in the included banner binding. Bits 1, 32 and 64 do the same for the
     * other sections. None of these bits is tested in executeBindings, which runs all children on
     * every pass.
     */
    private boolean onChangeDradaDorBanner(ViewPrivateImportBannerBinding dradaDorBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProductImageSection(ViewProductDetailImageSectionBinding productImageSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProductNameSection(BaseProductBinding productNameSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProductDetailedInfo(CheckoutSummaryBinding productDetailedInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 128 is shared with setSummaryState, so a change inside the model and a replaced model
     * both re-read everything derived from it.
     */
    private boolean onChangeViewModel(TopPicksItemModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 is part of masks 386 and 398 only, so a price section change rebinds primaryLabel and
     * nothing else.
     */
    private boolean onChangePriceSection(TextModel priceSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 is part of masks 392 and 398, so a change here rebinds only secondaryLabel.
     */
    private boolean onChangeImageSection(StyledTextButtonModel imageSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 is part of masks 388 and 398, so a change here re-feeds only firstSection.
     */
    private boolean onChangeSubtitle(IconTitle subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work also counts, because executeBindings always runs all four.
        if (this.firstSection.hasPendingBindings()) {
            return true;
        }
        if (this.secondSection.hasPendingBindings()) {
            return true;
        }
        if (this.thirdSection.hasPendingBindings()) {
            return true;
        }
        if (this.footerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is the full-invalidation bit and is part of every mask in executeBindings, so
            // the next pass rebinds everything.
            mDirtyFlags = 256;
        }
        this.firstSection.invalidateAll();
        this.secondSection.invalidateAll();
        this.thirdSection.invalidateAll();
        this.footerSection.invalidateAll();
        requestRebind();
    }

    /**
     * These slot numbers must match the updateRegistration calls: 1 to 3 in executeBindings and 7
     * in setSummaryState.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductDetailedInfo((CheckoutSummaryBinding) object, fieldId);
            case 1 :
                return onChangePriceSection((TextModel) object, fieldId);
            case 2 :
                return onChangeSubtitle((IconTitle) object, fieldId);
            case 3 :
                return onChangeImageSection((StyledTextButtonModel) object, fieldId);
            case 4 :
                return onChangeDradaDorBanner((ViewPrivateImportBannerBinding) object, fieldId);
            case 5 :
                return onChangeProductNameSection((BaseProductBinding) object, fieldId);
            case 6 :
                return onChangeProductImageSection((ViewProductDetailImageSectionBinding) object, fieldId);
            case 7 :
                return onChangeViewModel((TopPicksItemModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 7 is the summary state; any other id is reported as not handled by returning
        // false.
        if (7 == variableId) {
            setSummaryState((TopPicksItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSummaryState(@Nullable TopPicksItemModel summaryState) {
        // Moves the observer in slot 7 from the previous model to the new one, so later changes to
        // the model arrive through onChangeViewModel.
        updateRegistration(7, summaryState);
        this.summaryState = summaryState;
        synchronized (this) {
            mDirtyFlags |= 128;
        }
        // Notifies listeners of this binding that property 7 changed, then schedules the rebind
        // through the base class.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works on one model even if setSummaryState
        // runs meanwhile.
        TopPicksItemModel summaryState = this.summaryState;
        // These locals stay null when their branch is skipped. Each is read only under the same
        // mask that assigns it, so a null left here is never bound.
        TextModel summaryStatePriceSection = null;
        StyledTextButtonModel summaryStateImageSection = null;
        IconTitle summaryStateSubtitle = null;

        // Bit 128 marks the summary state itself; bits 2, 4 and 8 its nested models.
        if ((dirtyFlags & 398) != 0) {

            // 386 is 256, 128 and 2 combined, and the enclosing 398 also adds 4 and 8. The price
            // section is re-read on full invalidation, on a new model or when it reported a
            // change. Flags of 8, for example, give 8 & 386 = 0, so it is left alone.
            if ((dirtyFlags & 386) != 0) {

                if (summaryState != null) {
                    summaryStatePriceSection = summaryState.getFreeShippingBanner();
                }
                // Re-registering slot 1 moves the observer to the section just returned, or drops
                // it when that section or the model is null.
                updateRegistration(1, summaryStatePriceSection);
            }
            // 388 is 256, 128 and 4 combined: the same rule, applied to the subtitle.
            if ((dirtyFlags & 388) != 0) {

                if (summaryState != null) {
                    summaryStateSubtitle = summaryState.getDradaDorBanner();
                }
                updateRegistration(2, summaryStateSubtitle);
            }
            // 392 is 256, 128 and 8 combined: the same rule, applied to the image section.
            if ((dirtyFlags & 392) != 0) {

                if (summaryState != null) {
                    summaryStateImageSection = summaryState.getNoticeBanner();
                }
                updateRegistration(3, summaryStateImageSection);
            }
        }
        if ((dirtyFlags & 386) != 0) {
            TextViewBinderHelper.bind(this.primaryLabel, summaryStatePriceSection);
        }
        if ((dirtyFlags & 392) != 0) {
            TextViewBinding.bind(this.secondaryLabel, summaryStateImageSection);
        }
        if ((dirtyFlags & 388) != 0) {
            this.firstSection.setViewModel(summaryStateSubtitle);
        }
        // 384 is 256 and 128 combined. These three sections take the whole model, so they are
        // re-fed only when it is replaced or on full invalidation, not when one of its banners
        // changes.
        if ((dirtyFlags & 384) != 0) {
            this.secondSection.setItem(summaryState);
            this.thirdSection.setViewModel(summaryState);
            this.footerSection.setViewModel(summaryState);
        }
        // The children run on every pass, which flushes any work pending inside them whether or
        // not a mask above matched.
        ViewDataBinding.executeBindingsOn(this.firstSection);
        ViewDataBinding.executeBindingsOn(this.secondSection);
        ViewDataBinding.executeBindingsOn(this.thirdSection);
        ViewDataBinding.executeBindingsOn(this.footerSection);
    }

}
