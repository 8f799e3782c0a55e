/*
 * Binds a placeholder layout whose content layout holds disabled, loading and empty views, and it
 * has no data variables. The constructor maps the view tree into a five-slot array, hands the
 * views to OverlayLayoutBinding and schedules one rebind. Since nothing is observed, the dirty
 * flag only records whether that pass has run.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import app.resources4.ViewIds;
import com.norvabex.android.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class ItemMyOffersPlaceholderBindingImpl extends OverlayLayoutBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Starts with all bits set, so the binding reports pending work even before the constructor
     * narrows it through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // These ids fill slots 1 to 4 of the bindings array. Slot 0 is taken by the tagged root
        // and is passed on as contentLayout.
        VIEW_IDS.put(ViewIds.content_layout, 1);
        VIEW_IDS.put(R.id.disabled, 2);
        VIEW_IDS.put(R.id.loading, 3);
        VIEW_IDS.put(R.id.empty, 4);
    }

    public ItemMyOffersPlaceholderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots: the root at 0 plus the four ids above. INCLUDES is null because this layout
        // includes nothing.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, VIEW_IDS));
    }

    private ItemMyOffersPlaceholderBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (View) bindings[1], (ConstraintLayout) bindings[0], (View) bindings[2], (View) bindings[3], (View) bindings[4]);
        // The tag only served mapBindings to locate the view, so it is cleared once mapped.
        // setRootTag then marks the root with this binding.
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag here; it stands for the single pending pass.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // No views are bound from data, so the pass just clears the flag, and hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
