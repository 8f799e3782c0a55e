/*
 * Binds a photo viewer layout of a background view, a PhotoView, an icon and a FrameLayout root.
 * It has no variables and no observed fields. mapBindings gathers the views into four slots, and
 * the private constructor passes them to the superclass in its own parameter order: icon, photo,
 * background, then container. executeBindings only resets the dirty flag, so nothing is recomputed
 * after construction.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;

import com.github.chrisbanes.photoview.PhotoView;

public class PhotoViewerBinding extends PhotoViewerLayoutBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	private static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(ViewIds.photo_viewer_background, 1);
		VIEW_IDS.put(ViewIds.photo_viewer_photo, 2);
		VIEW_IDS.put(ViewIds.photo_viewer_icon, 3);
	}

	/**
	 * Starts at -1 so every bit is set and hasPendingBindings reports true until the first
	 * executeBindings.
	 */
	private long dirtyFlags = -1;

	public PhotoViewerBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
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
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Accepts any variable id and stores nothing, because the layout declares nothing to bind.
		return true;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	private PhotoViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[3]
			, (PhotoView) bindings[2]
			, (View) bindings[1]
			, (FrameLayout) bindings[0]
		);
		// container is slot 0, the root FrameLayout, so its tag is cleared before setRootTag
		// claims the root.
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
