/*
 * Binding for a layout with several root views holding four views, two images and two texts, and
 * no expressions, variables or observed fields. The constructor maps bindings across every root,
 * passes the first root to the superclass and tags all of them. executeBindings only clears the
 * flag that invalidateAll sets.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewCartQuantityUpdateBindingImpl extends ViewCartQuantityUpdateBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    private  long mDirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIds = null;
    }

    public ViewCartQuantityUpdateBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        // Four slots from tags: images at 0 and 2, title text at 3 and subtitle text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private ViewCartQuantityUpdateBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
                , (ImageView) bindings[0]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any id, though no variable is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only leaves hasPendingBindings false.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
