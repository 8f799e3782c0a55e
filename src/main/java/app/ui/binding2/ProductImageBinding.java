/*
 * Binding for a layout with a root ConstraintLayout and two views found by id, plus one
 * PriceFeeHint variable. executeBindings sets no view values; it only clears mDirtyFlags. The
 * flags therefore serve only hasPendingBindings, which reports true from construction or
 * invalidateAll until the next pass runs.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product2.PriceFeeHint;
import app.resources4.ResourceIdBlockA;

public class ProductImageBinding extends ViewPriceFeeHintBinding  {

    /**
     * Bit 0x1 is local field 0 and bit 0x2 is the invalidate-all bit. The value -1 marks
     * everything pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ProductImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private ProductImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local observable field, the PriceFeeHint with id 0 handled in
        // onFieldChange. Slot 0 is the root, and slots 1 and 2 come from sViewsWithIds.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                );
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModel((PriceFeeHint) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 7; any other id returns false.
        if (7 == variableId) {
            setViewModel((PriceFeeHint) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // Only stores the view model; this layout binds nothing from it.
    @Override
    public void setViewModel(@Nullable PriceFeeHint viewModel) {
        this.mViewModel = viewModel;
    }

    private boolean onChangeItemViewModel(PriceFeeHint viewModel, int fieldId) {
        // Only field id 0 marks the model dirty; other property ids return false and request no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * There are no included layouts. The two id-only views fill slots 1 and 2 of the three-slot
     * array that mapBindings builds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIdBlockA.product_image, 1);
        sViewsWithIds.put(ResourceIdBlockA.product_price, 2);
    }
}
