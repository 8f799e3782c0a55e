/*
 * Binds a product card layout with eleven views. Nine are located by resource id into slots 2 to
 * 10, slots 0 and 1 come from binding tags, and all eleven go to the ProductItemBinding
 * constructor. The only data set is the web-exclusive price text on label4, written once per
 * invalidation from a StringResolver lookup.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import strings.StringResolver;

public class ProductDetailBindingImpl extends ProductItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array index the constructor reads; changing an index here without
        // changing the matching cast below ends in a ClassCastException.
        sViewsWithIds.put(ResourceIdBlockA.productCardView, 2);
        sViewsWithIds.put(ResourceIdBlockA.lastPremiumLabel, 3);
        sViewsWithIds.put(ResourceIdBlockA.lastPremiumPrice, 4);
        sViewsWithIds.put(ResourceIdBlockA.pricesContainer, 5);
        sViewsWithIds.put(ResourceIdBlockA.price, 6);
        sViewsWithIds.put(ResourceIdBlockA.priceUnit, 7);
        sViewsWithIds.put(ResourceIdBlockA.summary, 8);
        sViewsWithIds.put(ResourceIdBlockA.summaryRating, 9);
        sViewsWithIds.put(ResourceIdBlockA.inspirePointsView, 10);
    }

    public ProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, because the highest index used is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the superclass's parameter order, not by index. For example, the CardView at
        // index 2 is second and the InspirePointsViewSmall at index 10 is fourth.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.norvabex.android.common.view.InspirePointsViewSmall) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.norvabex.android.common.view.ProductNameTextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Only these two views carry binding tags, which are removed once they are captured.
        this.container.setTag(null);
        this.label4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set and nothing is stored, since no layout variable drives this
        // binding.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // Bit 0x1 is set by invalidateAll. The first pass after construction copies 0x1, clears
        // the field to 0 and writes the text, after which hasPendingBindings returns false.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.label4, StringResolver.resolve(ResourceKey.PRODUCT_DETAIL_WEB_EXCLUSIVE_PRICE));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
