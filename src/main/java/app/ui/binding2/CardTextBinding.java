/*
 * Binds a card layout of five views (a card, three text views and an image) that has no variables
 * and no observed fields. The constructor maps the views by slot, passes them to the superclass in
 * the order it expects and marks the binding dirty. The only state is one flag saying whether a
 * rebind is pending, and executeBindings clears it without touching any view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIdBlockA;

public class CardTextBinding extends CardItemBinding {

    private static final ViewDataBinding.IncludedLayouts pendingFieldBinding = null;
    /**
     * Maps four layout view ids to slots 1 to 4; slot 0 is the root card.
     */
    private static final SparseIntArray cardTextSparseIds;

    /**
     * -1 marks the binding as pending from the start; 0 means it is up to date.
     */
    private long dirtyFlags = -1L;

    static {
        cardTextSparseIds = new SparseIntArray();
        cardTextSparseIds.put(ResourceIdBlockA.u4, 1);
        cardTextSparseIds.put(ResourceIdBlockA.v4, 2);
        cardTextSparseIds.put(ResourceIdBlockA.y4, 3);
        cardTextSparseIds.put(ResourceIdBlockA.t4, 4);
    }

    public CardTextBinding(DataBindingComponent component, View bindingRoot) {
        // Five slots: the root card plus the four mapped ids.
        this(component, bindingRoot, ViewDataBinding.mapBindings(component, bindingRoot, 5, pendingFieldBinding, cardTextSparseIds));
    }

    private CardTextBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The slot order differs from the parameter order: slot 4 is passed second and slot 1
        // third, so any change to the id map must keep both in step.
        super(component, root, 0
                , (CardView) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                );
        // Drops the mapping tag from the root card after it has been captured.
        this.cardView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single full-rebind bit; no other bit exists in this class.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(int variable, Object variableValue) {
        // Returns true for any variable id without keeping the value, because nothing here reads
        // variables.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
