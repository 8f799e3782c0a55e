/*
 * Binds a placeholder card layout with a ConstraintLayout root and six placeholder views found by
 * id, with no variables or bound expressions. The constructor maps seven views. Index 0 is kept
 * here as the root, and indices 1 to 6 go to the base class. Binding only clears the dirty flag
 * and changes no view, so the class mainly gives typed access to the views.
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


public class ItemProductCardPlaceholderBindingImpl extends MultiViewBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    @Nullable
    private static final SparseIntArray VIEW_INDICES;
    static {
        // Maps each id to its slot in the array that mapBindings returns; the size of 7 covers the
        // root at 0 plus these six.
        VIEW_INDICES = new SparseIntArray();
        VIEW_INDICES.put(R.id.placeholder_image, 1);
        VIEW_INDICES.put(R.id.placeholder_title, 2);
        VIEW_INDICES.put(R.id.placeholder_subtitle, 3);
        VIEW_INDICES.put(R.id.placeholder_line_top, 4);
        VIEW_INDICES.put(R.id.placeholder_line_middle, 5);
        VIEW_INDICES.put(R.id.placeholder_line_bottom, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // bit 0: all bindings must be re-applied
    private long dirtyFlags = -1L;

    public ItemProductCardPlaceholderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_INDICES));
    }
    private ItemProductCardPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base in the order 1, 3, 2, 4, 5, 6, so the title and subtitle slots swap
        // places here; keep this order in step with the id table when editing either.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[3]
            , (View) bindings[2]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping so the marker used to find it stays off the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    protected void executeBindings() {
        // Only resets the flag; hasPendingBindings then returns false until invalidateAll sets bit
        // 0 again.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
