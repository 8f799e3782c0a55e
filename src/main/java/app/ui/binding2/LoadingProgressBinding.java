/*
 * Binds a layout whose inflation gives several root views, mapping a background view, a progress
 * bar and a message text into three slots for the LoadingBinding superclass. Nothing is
 * data-bound; dirtyFlags, guarded by the instance lock, is set by invalidateAll and cleared by
 * executeBindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoadingProgressBinding extends LoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    /**
     * Takes the array of top-level views and maps binding tags across all of them.
     */
    public LoadingProgressBinding(final DataBindingComponent bindingComponent, final View[] viewarray) {
        this(bindingComponent, viewarray, ViewDataBinding.mapBindings(bindingComponent, viewarray, 3, LoadingProgressBinding.sIncludes, LoadingProgressBinding.sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private LoadingProgressBinding(final DataBindingComponent bindingComponent, final View[] viewarray, final Object[] array) {
        // The first root view becomes the binding root; slot 0 is the background, slot 2 the
        // progress bar and slot 1 the message text.
        super(bindingComponent, viewarray[0], 0, (View) array[0], (ProgressBar) array[2], (TextView) array[1]);
        this.backgroundView.setTag(null);
        this.progressBar.setTag(null);
        this.messageText.setTag(null);
        // Tags every view in the root array with this binding, not only the first.
        this.setRootTag(viewarray);
        this.invalidateAll();
    }
}
