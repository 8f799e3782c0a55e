/*
 * Binds a Badge model to an icon and a progress bar inside a frame root. setItem stores the badge,
 * observes it in slot 0 and sets dirty bit 0x1. executeBindings takes a snapshot of the dirty
 * bits, then re-reads only the child models whose masks overlap that snapshot. It observes them in
 * slots 1 and 2 and pushes them into the two views. When an observed model reports a change,
 * onFieldChange sets the matching bit, and the base class schedules the next pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ImageViewBinderHelper;
import app.binding2.ViewBinding;
import app.badge.Badge;
import app.ui.form.ImageItemBase;
import item.ItemModel;

public class ImageProgressBinding extends ItemPurchaseProfileBadgeBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES;

	private static final SparseIntArray VIEW_ID_MAP;

	private final FrameLayout mboundView0;

	/**
	 * Bits: 0x1 badge set or changed, 0x2 loading indicator changed, 0x4 image changed, 0x8 full
	 * invalidation; zero means nothing is pending.
	 */
	private long dirtyFlags;

	static {
		INCLUDES = null;
		VIEW_ID_MAP = null;
	}

	public ImageProgressBinding(final DataBindingComponent bindingComponent, final View root) {
		// mapBindings collects the tagged views under root into a 3-entry array indexed by binding
		// index; with no includes and no id map, only tagged views are found.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, ImageProgressBinding.INCLUDES, ImageProgressBinding.VIEW_ID_MAP));
	}

	private ImageProgressBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// Index 1 is the icon and index 2 the progress bar; the 3 goes to ViewDataBinding as the
		// count of observable slots (0 badge, 1 loading indicator, 2 image).
		super(bindingComponent, root, 3, (ImageView) bindings[1], (ProgressBar) bindings[2]);
		this.dirtyFlags = -1L;
		this.icon.setTag(null);
		this.progress.setTag(null);
		this.mboundView0 = (FrameLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.setRootTag(root);
		// Replaces the all-ones start value with only 0x8, whose masks in executeBindings still
		// select every binding for the first pass.
		this.invalidateAll();
	}

	/**
	 * Only a notification with field id 0 sets the bit and returns true; any other field id
	 * returns false, so no rebind follows.
	 */
	private boolean onItemChanged(final Badge model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onImageChanged(final ImageItemBase model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onIconChanged(final ItemModel model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 0x8L;
		}
		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object model, final int fieldId) {
		switch (localFieldId) {
			case 0:
				// Local field ids match the slots used with updateRegistration: 0 badge, 1 loading
				// indicator, 2 image.
				return this.onItemChanged((Badge) model, fieldId);
			case 1:
				return this.onIconChanged((ItemModel) model, fieldId);
			case 2:
				return this.onImageChanged((ImageItemBase) model, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		// Only variable id 7 is handled; any other id returns false so the caller knows it was not
		// applied.
		if (7 == variableId) {
			this.setItem((Badge) variable);
			return true;
		}
		return false;
	}

	public void setItem(final Badge model) {
		// Moves slot 0 from the previous badge to this one; with null, the old badge is simply no
		// longer observed.
		this.updateRegistration(0, model);
		this.viewModel = model;
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(7);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0L;
		synchronized (this) {
			// Copying and clearing under the lock means a change that arrives while binding runs
			// sets bits for the next pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final Badge badge = this.viewModel;
		ItemModel loadingIndicator = null;
		ImageItemBase image = null;
		// 0xB is 0x8|0x2|0x1 and 0xD is 0x8|0x4|0x1. If only the image changed (0x4), the
		// loading-indicator block is skipped, so loadingIndicator stays null, but the progress
		// bind below is skipped too. A null badge yields null for both children.
		if ((0xFL & dirtyFlags) != 0x0L) {
			if ((dirtyFlags & 0xBL) != 0x0L) {
				ItemModel item1;
				if (badge != null) {
					item1 = badge.getLoadingIndicator();
				} else {
					item1 = null;
				}
				loadingIndicator = item1;
				this.updateRegistration(1, loadingIndicator);
			}
			if ((dirtyFlags & 0xDL) != 0x0L) {
				ImageItemBase image2;
				if (badge != null) {
					image2 = badge.getImage();
				} else {
					image2 = null;
				}
				image = image2;
				this.updateRegistration(2, image);
			}
		}
		if ((dirtyFlags & 0xDL) != 0x0L) {
			ImageViewBinderHelper.bind(this.icon, image);
		}
		if ((dirtyFlags & 0xBL) != 0x0L) {
			ViewBinding.bind(this.progress, loadingIndicator);
		}
	}
}
