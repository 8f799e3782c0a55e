/*
 * Binds a product summary card whose twenty views are handed to the OffersPromotionBinding base,
 * plus one included quantity-update layout. It holds no variables: setVariable accepts every id
 * without storing anything. Its only observed slot is the included binding, whose changes mark bit
 * 0x1. executeBindings clears the bits and runs the quantity-update binding, so this class writes
 * nothing to its own views beyond clearing two tags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;

import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import com.norvabex.android.common.view.InspirePointsViewLarge;
import com.norvabex.android.common.view.ProductNameTextView;
import com.willy.ratingbar.BaseRatingBar;

public class ProductSummaryBinding extends OffersPromotionBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // 21 slots: 0 is the card, 1 is the quantity container that hosts the include at slot 2,
        // and 3 to 20 are the views listed by id below.
        includes = new IncludedLayouts(21);
        includes.setIncludes(1, new String[] {"view_cart_quantity_update"}, new int[] {2}, new int[] {ResourceIds.view_cart_quantity_update});
        viewIds = new SparseIntArray();
        // Each id maps to the slot its view takes in the bindings array that the constructor
        // unpacks.
        viewIds.put(ResourceIdBlockA.product_summary_text_3, 3);
        viewIds.put(ResourceIdBlockA.product_summary_inspire_points, 4);
        viewIds.put(ResourceIdBlockA.product_summary_name, 5);
        viewIds.put(ResourceIdBlockA.product_summary_image_6, 6);
        viewIds.put(ResourceIdBlockA.product_summary_image_7, 7);
        viewIds.put(ResourceIdBlockA.product_summary_image_8, 8);
        viewIds.put(ResourceIdBlockA.product_summary_text_9, 9);
        viewIds.put(ResourceIdBlockA.product_summary_row, 10);
        viewIds.put(ResourceIdBlockA.product_summary_image_11, 11);
        viewIds.put(ResourceIdBlockA.product_summary_text_12, 12);
        viewIds.put(ResourceIdBlockA.product_summary_barrier, 13);
        viewIds.put(ResourceIdBlockA.product_summary_compat_text, 14);
        viewIds.put(ResourceIdBlockA.product_summary_rating, 15);
        viewIds.put(ResourceIdBlockA.product_summary_text_16, 16);
        viewIds.put(ResourceIdBlockA.product_summary_text_17, 17);
        viewIds.put(ResourceIdBlockA.product_summary_text_18, 18);
        viewIds.put(ResourceIdBlockA.product_summary_text_19, 19);
        viewIds.put(ResourceIdBlockA.product_summary_text_20, 20);
    }

    /**
     * Bits: 0x1 quantity binding changed, 0x2 full refresh.
     */
    private long dirtyFlags = -1;

    public ProductSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewIds));
    }

    private ProductSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, 0, matching onFieldChange.
        super(bindingComponent,
                root, 1

                , (ImageView) bindings[8]

                , (LinearLayout) bindings[1]

                , (AppCompatTextView) bindings[14]

                , (TextView) bindings[9]

                , (ImageView) bindings[6]

                , (InspirePointsViewLarge) bindings[4]

                , (ImageView) bindings[7]

                , (ProductNameTextView) bindings[5]

                , (TextView) bindings[18]

                , (TextView) bindings[19]

                , (CardView) bindings[0]

                , (BaseRatingBar) bindings[15]

                , (TextView) bindings[20]

                , (TextView) bindings[3]

                , (TextView) bindings[16]

                , (Barrier) bindings[13]

                , (LinearLayout) bindings[10]

                , (TextView) bindings[12]

                , (ImageView) bindings[11]

                , (TextView) bindings[17]

                , (ViewCartQuantityUpdateBinding) bindings[2]

        );
        this.quantityUpdateContainer.setTag(null);

        this.productCard.setTag(null);
        setContainedBinding(quantityUpdate);
        setRootTag(root);
         // Runs after setContainedBinding because invalidateAll calls into quantityUpdate.
         invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (quantityUpdate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll(){
        synchronized(this) {
            // Bit 2 is the full-refresh flag. It only marks pending work, because executeBindings
            // tests no bits.
            dirtyFlags = 2;
        }
        quantityUpdate.invalidateAll();
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onQuantityChanged((ViewCartQuantityUpdateBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 tracks the included quantity binding. Only field id 0 marks 0x1, which then makes
     * hasPendingBindings report work.
     */
    private boolean onQuantityChanged(ViewCartQuantityUpdateBinding QuantityUpdate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Returns true for any id and value without storing anything.
     */
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The bits are cleared without being tested; the only action is running the included
        // binding's pending work.
        executeBindingsOn(quantityUpdate);
    }

}
