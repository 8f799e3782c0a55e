/*
 * Binding for a product availability section with no variables and no observable fields. It only
 * hands the section and its three text views to the base class and clears its dirty flags when
 * executed. The constructor's invalidateAll sets 0x1 and requests a rebind, and executeBindings
 * then resets the flags so hasPendingBindings turns false.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources4.ViewIds;

import com.norvabex.android.search.results.ProductAvailabilitySection;

public class ProductAvailabilityBinding extends AvailabilityBinding {

    private static final IncludedLayouts includedLayouts;

    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // The title, status and message views carry no binding expressions and are found by id
        // into slots 1 to 3; slot 0 is the section itself.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.availability_title, 1);
        viewsWithIds.put(ViewIds.availability_status, 2);
        viewsWithIds.put(ViewIds.availability_message, 3);
    }

    private long dirtyFlags = -1;

    public ProductAvailabilityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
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
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No local fields are registered, so every callback returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, reporting success.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, but the flags must still be cleared, or hasPendingBindings would stay
        // true after every pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    private ProductAvailabilityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The base class takes the views in this order: the section, then status from slot 2,
        // message from slot 3 and title from slot 1.
        super(bindingComponent, root, 0
            , (ProductAvailabilitySection) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.availabilitySection.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
