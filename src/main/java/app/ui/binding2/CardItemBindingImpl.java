/*
 * Binds a card row to a RatingSummary. The checkbox shows the item's on state, the label shows its
 * rating label, and the row layout is passed to ClickableViewBinder with the item. Setting the
 * item, or a change on the item or its label, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * whose bits are set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public class CardItemBindingImpl extends CheckBoxRowBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CardView cardView;

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to super is the number of observed local fields: the item at 0 and its rating
     * label at 1.
     */
    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.checkBox.setTag(null);
        this.labelText.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing replaces any earlier bits; 0x4 alone passes both the
                // 0x7 and 0x5 masks in executeBindings, so a full rebind follows.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 7 is the only variable id accepted; any other id returns false and changes nothing.
        if (7 == variableId) {
            setItem((app.review3.RatingSummary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(app.review3.RatingSummary Item) {
        // Re-registering local field 0 moves the listener from the previous item to this one, so
        // this item's changes reach onChangeItem.
        updateRegistration(0, Item);
        this.mViewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((app.review3.RatingSummary) object, fieldId);
            case 1 :
                return onChangeItemState((textview.TextModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(app.review3.RatingSummary Item, int fieldId) {
        // Only field id 0, the catch-all change, marks the item dirty; a specific property id
        // returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemState(textview.TextModel ItemState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives during binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.review3.RatingSummary item = this.mViewModel;
        java.lang.Boolean itemSelected = null;
        textview.TextModel itemRatingLabel = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // Example: when only the rating label fires (flags 0x2), this read is skipped and
                // itemSelected stays null, but the checkbox block below uses the same 0x5 mask, so
                // that null is never pushed.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (item != null) {
                        // read item.selected
                        itemSelected = item.getOn();
                    }
                }
                if (item != null) {
                    // read item.ratingLabel
                    itemRatingLabel = item.getRatingLabel();
                }
            // Registering whatever was read, even null, keeps local field 1 on the current item's
            // label.
            updateRegistration(1, itemRatingLabel);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // safeUnbox turns a null selected value, including the null left by a null item, into
            // false.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, safeUnbox(itemSelected));
            app.binding2.ClickableViewBinder.bind(this.rootLayout, item);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.labelText, itemRatingLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.ratingLabel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
