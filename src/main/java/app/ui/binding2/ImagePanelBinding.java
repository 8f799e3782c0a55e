/*
 * Binds a layout with a root frame, an inner frame and an image view, and passes the three mapped
 * views to the FrameImageBinding superclass. Nothing is data-bound, so the only state is
 * dirtyFlags under the instance lock: invalidateAll sets it to 1, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class ImagePanelBinding extends FrameImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1L;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.ID_IMAGE_FRAME, 1);
        ImagePanelBinding.sViewsWithIds.put(R.id.ID_IMAGE_VIEW, 2);
    }

    public ImagePanelBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, ImagePanelBinding.sIncludes, ImagePanelBinding.sViewsWithIds));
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

    private ImagePanelBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (FrameLayout) array[1], (ImageView) array[2], (FrameLayout) array[0]);
        // contentLayout is the slot-0 root; this clears the tag mapBindings used to find it.
        this.contentLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
