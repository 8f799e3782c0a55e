/*
 * Binds a home screen that has no variables of its own and acts only as a container for four
 * included section layouts. The constructor maps the root and included bindings from layout tags
 * and the remaining cards, buttons and text views by view id, then registers the included bindings
 * as contained. A rebind clears the dirty flags and reruns the pending bindings of each included
 * section; the change handlers set one bit per included layout, but executeBindings reads none of
 * those bits.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.home.legacy.HomeOfferView;

public class HomeBinding extends HomeOffersBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    static {
        // Slot 0, the root layout, includes the inspire banner, promotions banner, buttons section
        // and store section at slots 1 to 4 in that order.
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(0, 
            new String[] {"view_home_inspire_banner", "view_home_promotions_banner", "view_home_buttons_section", "view_home_store_section"},
            new int[] {1, 2, 3, 4},
            new int[] {ResourceIds.view_home_inspire_banner, ResourceIds.view_home_promotions_banner, ResourceIds.view_home_buttons_section, ResourceIds.view_home_store_section});
        // Slots 5 to 13 are found by view id rather than by layout tag.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.banners_layout, 5);
        viewIdMap.put(R.id.store, 6);
        viewIdMap.put(R.id.spoken_name, 7);
        viewIdMap.put(R.id.spoken_name_card, 8);
        viewIdMap.put(R.id.spoken_name_btn, 9);
        viewIdMap.put(R.id.history, 10);
        viewIdMap.put(R.id.history_card, 11);
        viewIdMap.put(R.id.cart, 12);
        viewIdMap.put(R.id.cart_btn, 13);
    }
    /**
     * Starts with all bits set so the view reports pending bindings until the first pass clears
     * it.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the listener slot count matching onFieldChange's cases 0 to 4; the null
        // arguments are views that this layout does not contain.
        super(bindingComponent, root, 5
            , (HomeOfferView) bindings[12]
            , (CardView) bindings[11]
            , (HomeOfferView) bindings[9]
            , (CardView) bindings[8]
            , null
            , (LinearLayout) bindings[7]
            , (View) bindings[10]
            , (ComposeBinding) bindings[4]
            , (CardView) bindings[5]
            , null
            , (ViewDataBinding) bindings[1]
            , (IndicatorPagerBinding) bindings[2]
            , null
            , (UnderlinedTextView) bindings[13]
            , (TextView) bindings[6]
            , (BaseFrameTripleBinding) bindings[3]
            );
        // Each included section is registered as contained so its rebinds are scheduled together
        // with this binding.
        this.setContainedBinding(this.storeSection);
        this.setContainedBinding(this.includedBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.promotionsPager);
        this.setContainedBinding(this.summarySection);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        if (promotionsPager.hasPendingBindings()) {
            return true;
        }
        if (summarySection.hasPendingBindings()) {
            return true;
        }
        if (storeSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the bit just above the five field bits 0x1 to 0x10, so invalidation is
                // distinct from any single section change.
                dirtyFlags = 0x20L;
        }
        includedBinding.invalidateAll();
        promotionsPager.invalidateAll();
        summarySection.invalidateAll();
        storeSection.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change with fieldId 0 on slot n sets bit 1 << n; for example, the store section in
        // slot 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeInspireBanner((PromotionCategoriesBinding) object, fieldId);
            case 1 :
                return onChangePromotionsBanner((BaseFrameTripleBinding) object, fieldId);
            case 2 :
                return onChangeButtonsSection((IndicatorPagerBinding) object, fieldId);
            case 3 :
                return onChangeStoreSection((ComposeBinding) object, fieldId);
            case 4 :
                return onChangeIncludedLayout((ViewDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInspireBanner(PromotionCategoriesBinding InspireBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePromotionsBanner(BaseFrameTripleBinding PromotionsBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonsSection(IndicatorPagerBinding ButtonsSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoreSection(ComposeBinding StoreSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedLayout(ViewDataBinding includedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reports every variable as set without storing it, since this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared without being read, because all the work is delegated to the included
        // sections.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.includedBinding);
        ViewDataBinding.executeBindingsOn(this.promotionsPager);
        ViewDataBinding.executeBindingsOn(this.summarySection);
        ViewDataBinding.executeBindingsOn(this.storeSection);
    }
}
