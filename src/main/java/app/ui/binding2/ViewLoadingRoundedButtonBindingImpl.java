/*
 * Holds a layout with more than one root view, containing a divider, a progress bar and a message
 * text. It takes no variables and observes nothing, so executeBindings only clears the flag that
 * invalidateAll sets.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewLoadingRoundedButtonBindingImpl extends ProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ViewLoadingRoundedButtonBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings walks every root and fills three slots by binding tag: 0 the divider, 1 the
        // message and 2 the progress bar. No id map is used.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private ViewLoadingRoundedButtonBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] objArray) {
        // roots[0] serves as the binding's root for the superclass, while setRootTag below tags
        // every root in the array.
        super(bindingComponent, roots[0], 0, (View) objArray[0], (ProgressBar) objArray[2], (TextView) objArray[1]);
        divider.setTag(null);
        progressBar.setTag(null);
        messageText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableIdIndex, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int variableIdIndex, Object obj, int fieldy) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; clearing the flag lets hasPendingBindings report false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
