/*
 * Binds a profile header layout made of an image, a title, a subtitle, a content layout, and a
 * footer wrapped in its own nested binding. mapBindings fills a six-slot array, and the private
 * constructor casts the slots for the superclass and keeps the root layout. With no variables or
 * observed fields, the dirty flag only tracks the initial pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIdBlockA;

public class ProfileHeaderBinding extends CompactBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout1;
    private long dirtyFlags = -1;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Fills slots 1 to 5; slot 0 is the root layout.
        sparseIntArray.put(ResourceIdBlockA.FOOTER, 1);
        sViewsWithIds.put(ResourceIdBlockA.HEADER_CONTENT, 2);
        sViewsWithIds.put(ResourceIdBlockA.HEADER_IMAGE, 3);
        sViewsWithIds.put(ResourceIdBlockA.HEADER_TITLE, 4);
        sViewsWithIds.put(ResourceIdBlockA.HEADER_SUBTITLE, 5);
    }

    public ProfileHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The footer view in slot 1 gets its own CheckoutTwoViewBinding. If mapBindings left that
        // slot null, null is passed instead and no nested binding is created.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (ConstraintLayout) bindings[2], bindings[1] != null ? CheckoutTwoViewBinding.bind((View) bindings[1]) : null);
        this.rootLayout1 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root layout.
        this.rootLayout1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit. executeBindings clears it without updating any view.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
