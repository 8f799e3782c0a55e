/*
 * Lays out included sections (an inspire banner, a buttons section, a promotions pager and
 * promotion categories) inside LinearLayouts, with no bound variable of its own. The constructor
 * registers the four included bindings as children, and invalidateAll and hasPendingBindings pass
 * through to them. executeBindings clears its own mask and runs each child's pending bindings.
 * onFieldChange records one bit for each of five local fields.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.resources4.ResourceIds;

public class HomePromotionsBinding extends HomeOffersBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;

    static {
        // The bindings array has 7 slots. Slot 0's include lands at 6, slot 1's at 5, and slot 2's
        // two includes at 3 and 4. No views are looked up by id, so VIEW_IDS is null.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(
                0,
                new String[]{"view_product_promotions"},
                new int[]{6},
                new int[]{ResourceIds.view_product_promotions});
        INCLUDES.setIncludes(
                1,
                new String[]{"view_home_promotions_banner"},
                new int[]{5},
                new int[]{ResourceIds.view_home_promotions_banner});
        INCLUDES.setIncludes(
                2,
                new String[]{"view_home_inspire_banner_square", "view_home_buttons_section"},
                new int[]{3, 4},
                new int[]{ResourceIds.view_home_inspire_banner_square, ResourceIds.view_home_buttons_section});
        VIEW_IDS = null;
    }

    /**
     * Starts with every bit set, so the binding reports pending work until invalidateAll replaces
     * the mask.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public HomePromotionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 6; the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private HomePromotionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches onFieldChange ids 0 to 4. The nulls fill superclass view parameters that
        // have no counterpart in this layout.
        super(bindingComponent, root, 5
                , null
                , null
                , null
                , null
                , (LinearLayout) bindings[2]
                , null
                , null
                , null
                , null
                , (LinearLayout) bindings[1]
                , (ViewDataBinding) bindings[3]
                , (IndicatorPagerBinding) bindings[5]
                , (PromotionCategoriesBinding) bindings[6]
                , null
                , null
                , (BaseFrameTripleBinding) bindings[4]
        );
        this.listContainer.setTag(null);
        this.offersContainer.setTag(null);
        // Included bindings become children, so their lifecycle follows this binding.
        setContainedBinding(this.includedBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root layout carries no bindings, so it is held privately and only its mapping tag is
        // cleared.
        this.rootLayout.setTag(null);
        setContainedBinding(this.promotionsPager);
        setContainedBinding(this.promotionCategories);
        setContainedBinding(this.summarySection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit, one above the five field bits 0x1 to 0x10.
            mDirtyFlags = 0x20L;
        }
        // Each child is invalidated too, so a full rebind refreshes every section.
        includedBinding.invalidateAll();
        summarySection.invalidateAll();
        promotionsPager.invalidateAll();
        promotionCategories.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this mask or any of the four children has pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        if (summarySection.hasPendingBindings()) {
            return true;
        }
        if (promotionsPager.hasPendingBindings()) {
            return true;
        }
        if (promotionCategories.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PromotionCategoriesBinding) object, fieldId);
            case 1:
                return onChangeButtons((BaseFrameTripleBinding) object, fieldId);
            case 2:
                return onChangePromotions((IndicatorPagerBinding) object, fieldId);
            case 3:
                return onChangeBanner((ViewDataBinding) object, fieldId);
            case 4:
                return onChangeIncludedBinding((ViewDataBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PromotionCategoriesBinding viewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtons(BaseFrameTripleBinding viewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePromotions(IndicatorPagerBinding viewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBanner(ViewDataBinding viewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludedBinding(ViewDataBinding viewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared without being read; here it only drives hasPendingBindings.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Children run in the same order in which invalidateAll resets them.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
        ViewDataBinding.executeBindingsOn(this.summarySection);
        ViewDataBinding.executeBindingsOn(this.promotionsPager);
        ViewDataBinding.executeBindingsOn(this.promotionCategories);
    }
}
