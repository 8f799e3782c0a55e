/*
 * Wraps an included view_review_header_content layout in a LinearLayout and forwards binding work
 * to it. The included binding is registered as local field 0 and attached with
 * setContainedBinding, so whole-object changes from it set bit 0x1, and each pass here also runs
 * the included binding. invalidateAll and hasPendingBindings also reach into the included binding,
 * so pending work on either side reports true.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids2.LayoutIds;

public class ReviewListBinding extends ViewReviewHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // 2 is the size of the bindings array. setIncludes records that the root at index 0
        // contains view_review_header_content, whose binding goes into slot 1.
        includes = new ViewDataBinding.IncludedLayouts(2);
        includes.setIncludes(0, new String[] {"view_review_header_content"}, new int[] {1}, new int[] {LayoutIds.view_review_header_content});
        viewIds = null;
    }
    @NonNull
    private final LinearLayout container;

    public ReviewListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    private ReviewListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding, observed under id 0.
        super(bindingComponent, root, 1
            , (ProductDetailsBaseBinding) bindings[1]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setContainedBinding(contentBinding);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeHeaderState((ProductDetailsBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderState(ProductDetailsBaseBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Only field id 0, a whole-object change, marks this binding dirty. Other property ids
        // from the included binding return false.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // Invalidates the included binding as well, so both sides rebind fully.
        contentBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId,@Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the included binding's bindings in this same pass, after the bits here are cleared.
        ViewDataBinding.executeBindingsOn(contentBinding);
    }
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): headerState
        flag 1 (0x2L): null
    flag mapping end*/
}
