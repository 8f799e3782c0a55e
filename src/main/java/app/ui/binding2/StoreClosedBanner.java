/*
 * Binds a banner layout with an image and a status text, and fills the text with the long
 * store-temporarily-closed string resolved through StringResolver. It declares no variables, so
 * the only trigger for that bind is the full-rebind bit set by invalidateAll, which the
 * constructor calls.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIdBlockA;

public class StoreClosedBanner extends ImageOnlyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Only the image is found by id. The status text at index 1 and the root at index 0 are
        // matched by their binding tags.
        VIEW_IDS.put(ResourceIdBlockA.image, 2);
    }

    // views
    private final ConstraintLayout rootLayout;
    /**
     * Held here rather than in the superclass, which receives only the image.
     */
    private final TextView statusText;

    // dirty flag
    private long dirtyFlags = -1;

    public StoreClosedBanner(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    private StoreClosedBanner(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[1];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit, and it gates both the string lookup and the text
                // update.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String storeTemporarilyClosedLongStoreTemporarilyClosedLong = null;

        // The string is resolved on each full rebind, so a later invalidateAll picks up whatever
        // StringResolver returns at that time.
        if ((dirtyFlags & 0x1L) != 0) {



                    // read StringResolver.resolve(ResourceKey.STORE_TEMPORARILY_CLOSED_LONG)
                    storeTemporarilyClosedLongStoreTemporarilyClosedLong = strings.StringResolver.resolve(app.di4.ResourceKey.STORE_TEMPORARILY_CLOSED_LONG);
        }
        if ((dirtyFlags & 0x1L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, storeTemporarilyClosedLongStoreTemporarilyClosedLong);
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
