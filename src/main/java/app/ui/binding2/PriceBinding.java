/*
 * Binds a layout of a LinearLayout holding two text views, a third TextView and an action button,
 * and it declares no data variables. Views come from a five-slot array built by mapBindings. The
 * private root is slot 0, and the base class receives slots 4 down to 1. One rebind is scheduled
 * at construction, and the dirty flag only records whether it has run.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIdBlockA;

public class PriceBinding extends InflatableButtonBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Slots 1 to 4 are filled by id; slot 0 is taken by the tagged root layout.
        VIEW_IDS.put(ResourceIdBlockA.root, 1);
        VIEW_IDS.put(ResourceIdBlockA.title_text, 2);
        VIEW_IDS.put(ResourceIdBlockA.subtitle_text, 3);
        VIEW_IDS.put(ResourceIdBlockA.action_button, 4);
    }

    @NonNull
    private final LinearLayout root;
    /**
     * All bits are set until the constructor's invalidateAll narrows the flag to 1.
     */
    private long mDirtyFlags = -1;

    public PriceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private PriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // Inside this constructor the name root in expressions without "this." refers to the View
        // parameter, which shadows the field.
        this.root = (LinearLayout) bindings[0];
        // The root's binding tag has served mapBindings and is cleared. setRootTag then tags the
        // view with this binding so the binding can be found from the view.
        this.root.setTag(null);
        setRootTag(root);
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
        // No views are bound from data, so the pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
