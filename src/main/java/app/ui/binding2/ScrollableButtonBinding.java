/*
 * Binds a layout whose root LinearLayout holds a scroll view, its content container and a rounded
 * button; it hands those three views to the superclass and holds the root itself. There are no
 * variables or observables, so a binding pass only clears the single dirty flag that invalidateAll
 * sets.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.RoundedButtonView;

import app.resources4.ViewIds;

public class ScrollableButtonBinding extends ViewMultiBubblesDetailDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 1 to 3 of the 4-slot array are found by id; slot 0 is the tagged root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.scrollable_button_scroll_view, 1);
        viewsWithIds.put(ViewIds.scrollable_button_content, 2);
        viewsWithIds.put(ViewIds.scrollable_button, 3);
    }

    // views
    @NonNull
    private final LinearLayout buttonContainer2;
    // variables
    private long dirtyFlags = -1L;

    public ScrollableButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private ScrollableButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is ever observed.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (ScrollView) bindings[1]
                , (RoundedButtonView) bindings[3]);
        this.buttonContainer2 = (LinearLayout) bindings[0];
        this.buttonContainer2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No view is written; clearing the flag is what makes hasPendingBindings return false
        // after the pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing it.
        return true;
    }

}
