/*
 * Binds a product tile layout of about twenty views plus one included availability section. On a
 * full pass it sets two fixed, localized strings. A 24-slot array from mapBindings supplies the
 * views, and the AvailabilityBinding in slot 4 is observed as local field 0. Dirty bit 1 marks a
 * change reported by that child and bit 2 a full invalidation. executeBindings writes the strings
 * only for bit 2 and always forwards to the child, so the child's own pending work runs too.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import strings.StringResolver;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norvabex.android.common.view.InspirePointsViewSmall;
import com.norvabex.android.common.view.ProductNameTextView;
import com.willy.ratingbar.BaseRatingBar;

public class ItemProductSummaryContentTopGridBindingImpl extends ProductTileBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    @NonNull
    private final ConstraintLayout root;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Twenty-four slots: 0 is a FrameLayout, 1 the ConstraintLayout kept as root, 2 and 3
        // tagged views, 4 the included availability section, and 5 to 23 the views found by id
        // below.
        INCLUDES = new IncludedLayouts(24);
        // The include sits inside slot 1 and lands in slot 4. Its layout id lets mapBindings
        // create a separate binding for the included view.
        INCLUDES.setIncludes(1, new String[]{"view_product_availability_section"}, new int[]{4}, new int[]{ResourceIds.view_product_availability_section});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ResourceIdBlockA.tile_image, 5);
        VIEW_IDS.put(ResourceIdBlockA.tile_flag, 6);
        VIEW_IDS.put(ResourceIdBlockA.tile_badge, 7);
        VIEW_IDS.put(ResourceIdBlockA.tile_icon, 8);
        VIEW_IDS.put(ResourceIdBlockA.product_name, 9);
        VIEW_IDS.put(ResourceIdBlockA.info_container, 10);
        VIEW_IDS.put(ResourceIdBlockA.tile_caption, 11);
        VIEW_IDS.put(ResourceIdBlockA.caption_barrier, 12);
        VIEW_IDS.put(ResourceIdBlockA.tile_subtitle, 13);
        VIEW_IDS.put(ResourceIdBlockA.rating_barrier, 14);
        VIEW_IDS.put(ResourceIdBlockA.rating_bar, 15);
        VIEW_IDS.put(ResourceIdBlockA.rating_count, 16);
        VIEW_IDS.put(ResourceIdBlockA.price_container, 17);
        VIEW_IDS.put(ResourceIdBlockA.price_text, 18);
        VIEW_IDS.put(ResourceIdBlockA.price_note, 19);
        VIEW_IDS.put(ResourceIdBlockA.price_detail, 20);
        VIEW_IDS.put(ResourceIdBlockA.tile_status, 21);
        VIEW_IDS.put(ResourceIdBlockA.tile_marker, 22);
        VIEW_IDS.put(ResourceIdBlockA.inspire_points, 23);
    }

    public ItemProductSummaryContentTopGridBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, INCLUDES, VIEW_IDS));
    }

    private ItemProductSummaryContentTopGridBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 1 reserves the observer slot used in onFieldChange. Every cast must
        // match the slot layout above, or construction fails with ClassCastException.
        super(bindingComponent, view, 1, (AvailabilityBinding) bindings[4], (LinearLayout) bindings[10], (ImageView) bindings[3], (ImageView) bindings[8], (ImageView) bindings[22], (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[6], (InspirePointsViewSmall) bindings[23], (FrameLayout) bindings[0], (TextView) bindings[21], (Barrier) bindings[14], (TextView) bindings[16], (BaseRatingBar) bindings[15], (Barrier) bindings[12], (TextView) bindings[18], (TextView) bindings[20], (TextView) bindings[19], (ConstraintLayout) bindings[17], (TextView) bindings[11], (TextView) bindings[13], (ProductNameTextView) bindings[9], (TextView) bindings[2]);
        // Registers the child as contained, so a rebind it requests is routed through this
        // binding.
        setContainedBinding(this.contentBinding);
        this.leadingImage.setTag(null);
        // The ConstraintLayout in slot 1 is kept privately; it only needs its binding tag cleared.
        this.root = (ConstraintLayout) bindings[1];
        this.root.setTag(null);
        this.ribbonContainer.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Field id 0 means the whole child changed, which sets bit 1 and asks for a rebind by
     * returning true. Any other field id is ignored and returns false.
     */
    private boolean onChangeAvailability(AvailabilityBinding availability, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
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
        // Pending work in the included child counts as well, because executeBindings always runs
        // it.
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-invalidation bit. The child is invalidated too, so both redraw in
            // the same pass.
            this.mDirtyFlags = 2;
        }
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAvailability((AvailabilityBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during the pass sets
        // fresh bits for the next rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Only bit 2 writes the strings, since they come from fixed resource keys and not from
        // bound data. For example, flags of 1 give 1 & 2 = 0, so only the child binding runs.
        if ((dirtyFlags & 2) != 0) {

            // setContentDescription exists on View from API level 4, so the call is guarded by the
            // SDK the app was built against.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.leadingImage.setContentDescription(StringResolver.resolve(ResourceKey.ACCESSIBILITY_REMOVE_FROM_FAVORITES));
            }
            TextViewBindingAdapter.setText(this.footerText, StringResolver.resolve(ResourceKey.PRODUCT_DETAIL_WEB_EXCLUSIVE_PRICE));
        }
        // Runs the child's pending bindings on every pass, including passes where only bit 1 was
        // set.
        ViewDataBinding.executeBindingsOn(this.contentBinding);
    }
}
