/*
 * Keeps one ItemModel and passes it, with the root view, to ViewBinding on each rebind; the title
 * and container views go to the base class. setItem and changes reported by the item set bit 0x1,
 * invalidateAll sets 0x2, and executeBindings takes and clears both under the lock.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBinding;
import item.ItemModel;

/**
 * Binding of view_recipe_ingredient_missing, the notice a recipe shows when an ingredient is not
 * sold: the item set on it shows or hides the whole notice.
 */
public class RecipeAvailabilityBinding extends BaseTextFrameBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; the title and the container are found by id.
        sViewsWithIds.put(com.norvabex.android.R.id.recipe_missing_title, 1);
        sViewsWithIds.put(com.norvabex.android.R.id.recipe_missing_container, 2);
    }

    /** 0x1: the item changed, 0x2: full rebind. */
    private long dirtyFlags = -1L;

    public RecipeAvailabilityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three-slot array holds the root at 0, taken from the tree itself, and the two
        // id-mapped views at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RecipeAvailabilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, used for the item in slot 0.
        super(bindingComponent, root, 1, (TextView) bindings[1], (FrameLayout) bindings[2]);
        // The root is not kept in a field, so its tag is cleared through the parameter before
        // setRootTag marks it as this binding's root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (7 == variableId) {
            setItem((ItemModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemModel item) {
        // Registering slot 0 on the new item makes its later change notifications reach
        // onFieldChange; a null item leaves the slot empty.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 0x3L) != 0) {
            // The first pass after construction runs with flags 0x2, so the root is bound even
            // while mItem is still null.
            ViewBinding.bind(getRoot(), mItem);
        }
    }
}
