/*
 * Binds a price-info layout to a ProductPageModel: the title shows the model's minimum quantity as
 * text, and the price layout is bound to the whole model. setDetail or setVariable with id 7
 * stores the model, listens to it and requests a rebind. Changes on the model set bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings updates both views when either bit is set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBinding;
import app.product2.ProductPageModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemDetailBinding extends PriceInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    static {
        // No included layouts; slots 2 and 3 are found by view id, slots 0 and 1 by layout tag.
        includes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.price_layout, 2);
        viewIdMap.put(R.id.guillement_left, 3);
    }
    /**
     * All bits set until the first rebind, so the view reports pending bindings from creation.
     */
    private long dirtyFlags = -1;

    public ItemDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One listener slot, used for the ProductPageModel.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            );
        this.priceTitle.setTag(null);
        this.priceLayout.setTag(null);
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
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, combined with the model bit 0x1 in the 0x3 mask
                // below.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemModel((ProductPageModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemModel(ProductPageModel ItemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted; for any other id nothing is stored and false is returned.
        if (7 == variableId) {
            setDetail((ProductPageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(ProductPageModel Detail) {
        // Slot 0 is re-pointed at the new model so its change events reach onChangeItemModel.
        updateRegistration(0, Detail);
        this.detail = Detail;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copy and reset under the lock so changes made during the update mark the next pass
        // dirty.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String minimumQuantityText = null;
        Integer itemModelMinimumQuantity = null;
        ProductPageModel detail = this.detail;

        // Mask 0x3 covers both a new or changed model (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                if (detail != null) {
                    // read detail.minimumQuantity
                    itemModelMinimumQuantity = detail.getMinimumQuantity();
                }


                // safeUnbox turns a null Integer into 0, so a missing model or quantity shows "0";
                // a minimum quantity of 6 shows "6".
                minimumQuantityText = String.valueOf(ViewDataBinding.safeUnbox(itemModelMinimumQuantity));
        }
        // Both views are updated together; the price layout receives the model itself even when it
        // is null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.priceTitle, minimumQuantityText);
            ViewBinding.bind(this.priceLayout, detail);
        }
    }
}
