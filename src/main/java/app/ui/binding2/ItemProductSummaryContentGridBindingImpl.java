/*
 * Binds a card whose inner ConstraintLayout hosts an included product tile layout, and hands all
 * its binding work to that included ProductTileBinding. This binding holds no variables;
 * executeBindings only clears its own flags and runs the tile's pass. invalidateAll and
 * hasPendingBindings also reach into the tile, so the card and the tile are invalidated and
 * checked together.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids2.LayoutIds;

public class ItemProductSummaryContentGridBindingImpl extends CardContainerBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the card, 1 is the ConstraintLayout that hosts the include, and 2 is
        // the tile binding built from the item_product_summary_content_top_grid layout.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(1, new String[]{"item_product_summary_content_top_grid"}, new int[]{2}, new int[]{LayoutIds.itemProductSummaryContentTopGrid});
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout1;

    private long dirtyFlags = -1;

    public ItemProductSummaryContentGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemProductSummaryContentGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observation slot 0 for the tile, which onFieldChange
        // routes to onChangeContentBinding.
        super(bindingComponent, root, 1, (CardView) bindings[0], (ProductTileBinding) bindings[2]);
        this.cardView.setTag(null);
        androidx.constraintlayout.widget.ConstraintLayout _rootLayout1 = (ConstraintLayout) bindings[1];
        this.rootLayout1 = _rootLayout1;
        this.rootLayout1.setTag(null);
        // Links the tile binding to this one as its containing binding.
        setContainedBinding(contentBinding);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeContentBinding(ProductTileBinding ProductTileBinding, int fieldId) {
        switch (fieldId) {
            case 0 /* BR._all */:
                synchronized(this) {
                    // Bit 0x1 records a change reported by the tile and invalidateAll uses 0x2;
                    // executeBindings clears both without testing either.
                    dirtyFlags |= 0x1;
                }
                return true;
            default:
                return false;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this card or the tile has some, so a caller checking the
        // card also sees unbound tile changes.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2;
        }
        // Invalidating the tile as well makes the next pass rebind the tile's views, not only
        // reset this card's flags.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentBinding((ProductTileBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
            // Nothing is stored, and every variable id is reported as set.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // The tile runs its own binding pass here, so the tile's views are updated inside the
        // card's pass.
        executeBindingsOn(contentBinding);
    }
}
