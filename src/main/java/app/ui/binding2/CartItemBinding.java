/*
 * Binds a card layout whose row at slot 1 holds an included quantity-update layout, giving typed
 * access to its 24 views and passing rebinds on to that include. mapBindings fills a 24-slot
 * array: slot 0 is the card root, slot 1 the row, slot 2 the included binding, and slots 3 to 23
 * views found by id. The private constructor casts each slot into the superclass in a fixed order.
 * Bit 0x2 marks a full refresh and bit 0x1 a change reported by the include; executeBindings
 * clears both and then only runs the include's bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.ProductNameTextView;
import com.willy.ratingbar.BaseRatingBar;

import app.ids2.LayoutIds;
import app.resources4.ViewIds;

public class CartItemBinding extends ItemMyOffersNapItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to all 24 slots that mapBindings allocates, and only slot 1
        // hosts an include.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The include inside the view at slot 1 lands at slot 2, which the constructor casts to
        // ViewCartQuantityUpdateBinding. Moving either slot means changing both places.
        sIncludes.setIncludes(
            1,
            new String[] {"view_cart_quantity_update"},
            new int[] {2},
            new int[] {LayoutIds.C1
            });
        // Slots 3 to 23 come from this id map; slots 0 to 2 are filled from the root, the layout
        // tags and the include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.p4, 3);
        sViewsWithIds.put(ViewIds.q4, 4);
        sViewsWithIds.put(ViewIds.V3, 5);
        sViewsWithIds.put(ViewIds.X3, 6);
        sViewsWithIds.put(ViewIds.r9, 7);
        sViewsWithIds.put(ViewIds.r6, 8);
        sViewsWithIds.put(ViewIds.q6, 9);
        sViewsWithIds.put(ViewIds.b3, 10);
        sViewsWithIds.put(ViewIds.R8, 11);
        sViewsWithIds.put(ViewIds.z, 12);
        sViewsWithIds.put(ViewIds.S8, 13);
        sViewsWithIds.put(ViewIds.W3, 14);
        sViewsWithIds.put(ViewIds.R3, 15);
        sViewsWithIds.put(ViewIds.U3, 16);
        sViewsWithIds.put(ViewIds.T3, 17);
        sViewsWithIds.put(ViewIds.C9, 18);
        sViewsWithIds.put(ViewIds.a4, 19);
        sViewsWithIds.put(ViewIds.D9, 20);
        sViewsWithIds.put(ViewIds.S3, 21);
        sViewsWithIds.put(ViewIds.Y3, 22);
        sViewsWithIds.put(ViewIds.Z3, 23);
    }

    public CartItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 24 equals the highest slot the private constructor reads, bindings[23], plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private CartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the quantity include, which onFieldChange
        // handles as field 0. Every cast must match its slot's view type, or building the binding
        // fails with ClassCastException.
        super(bindingComponent, root, 1
            , (Barrier) bindings[12]
            , (ImageView) bindings[10]
            , (ImageView) bindings[15]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[21]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[5]
            , (ImageView) bindings[14]
            , (ProductNameTextView) bindings[6]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[19]
            , (CardView) bindings[0]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[9]
            , (BaseRatingBar) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[18]
            , (TextView) bindings[20]
            , (ViewCartQuantityUpdateBinding) bindings[2]
            );
        // Clears the tags that marked the row and card for lookup.
        this.rowPrimary.setTag(null);
        this.card.setTag(null);
        // Makes the include a child of this binding so its rebinds run through this one.
        setContainedBinding(contentBinding);
        setRootTag(root);
        // Replaces the all-ones starting flags with only the full-refresh bit 0x2 and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Passes the invalidation on to the include so its views refresh in the same pass.
        contentBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this binding.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeQuantity(ViewCartQuantityUpdateBinding Quantity, int fieldId) {
        // Only fieldId 0 from the include sets 0x1; other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuantity((ViewCartQuantityUpdateBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the include runs, so a change that arrives during its bind
            // sets a fresh bit and leads to another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentBinding);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Quantity
        flag 1 (0x2L): null
    flag mapping end*/
}
