/*
 * Binds a card layout of four views that has no variables and no observed fields. The constructor
 * maps the views, hands them to the superclass and then marks the binding dirty. The single flag
 * only records whether a rebind is pending, and executeBindings just clears it, because nothing is
 * written to the views.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIdBlockA;

public class CardSectionBinding extends CardDividersBinding {

    private static final ViewDataBinding.IncludedLayouts pendingFieldBinding = null;
    /**
     * Maps three layout view ids to slots 1 to 3 of the bindings array; slot 0 holds the root
     * card, which is found without an id.
     */
    private static final SparseIntArray cardSparseIds;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before invalidateAll
     * runs; 0 means there is nothing to rebind.
     */
    private long dirtyFlags = -1L;

    static {
        cardSparseIds = new SparseIntArray();
        cardSparseIds.put(ResourceIdBlockA.m0, 1);
        cardSparseIds.put(ResourceIdBlockA.f3, 2);
        cardSparseIds.put(ResourceIdBlockA.g3, 3);
    }

    public CardSectionBinding(DataBindingComponent component, View bindingRoot) {
        // Asks for four slots, the root plus the three mapped ids, and passes no included layouts.
        this(component, bindingRoot, ViewDataBinding.mapBindings(component, bindingRoot, 4, pendingFieldBinding, cardSparseIds));
    }

    private CardSectionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (View) bindings[1]
                , (CardView) bindings[0]
                , (View) bindings[2]
                , (View) bindings[3]
                );
        // Clears the tag left on the root card by the mapping step once the card has been
        // captured.
        this.card.setTag(null);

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
            // Bit 1 is the only bit this class sets, and it stands for a full rebind.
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
        // Accepts any variable id without storing it, since the layout has no variables to bind.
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
