/*
 * Holds references to a store item layout's text views, icon and barrier for other code to fill,
 * and binds no data of its own. Construction maps nine views and schedules a bind. executeBindings
 * only clears the pending bit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIdBlockA;

public class ItemStoreBindingImpl extends ItemStoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // None of these views carries a binding expression, so each is found by its id, and the
        // slot number is the index the constructor reads.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.priceText, 1);
        VIEW_IDS.put(ResourceIdBlockA.footerText, 2);
        VIEW_IDS.put(ResourceIdBlockA.titleText, 3);
        VIEW_IDS.put(R.id.totalText, 4);
        VIEW_IDS.put(R.id.iconImage, 5);
        VIEW_IDS.put(R.id.badgeText, 6);
        VIEW_IDS.put(ResourceIdBlockA.subtitleText, 7);
        VIEW_IDS.put(ResourceIdBlockA.barrier, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;

    public ItemStoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: index 0 is the root layout, and indexes 1 to 8 come from VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }
    private ItemStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own order, not by index. By the ids mapped in
        // VIEW_IDS, the order is barrier (8), titleText (3), subtitleText (7), priceText (1),
        // totalText (4), iconImage (5), footerText (2) and badgeText (6).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root was matched by its binding tag, which is cleared once the root is stored.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables are declared; every id returns true and the value is ignored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending bit so hasPendingBindings turns false; no view is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
