/*
 * Binds a layout made of an app bar, a toolbar view and a toolbar content frame inside a
 * ConstraintLayout root. It has no variables and no observed fields. The public constructor has
 * mapBindings collect the views into a four-slot array, with the root at slot 0 and the others at
 * the slots given in VIEW_IDS. The private constructor then hands these to the superclass, and
 * executeBindings only clears the dirty flag.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

public class ActivityStoreTopPicksBindingImpl extends ActivityStoreTopPicksBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	/**
	 * Maps each view id to its slot in the bindings array; slot 0 holds the root, so these start
	 * at 1.
	 */
	private static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(ViewIds.app_bar_layout, 1);
		VIEW_IDS.put(ViewIds.toolbar_view, 2);
		VIEW_IDS.put(ViewIds.toolbar_content_frame, 3);
	}

	private final ConstraintLayout rootLayout;
	/**
	 * Starts at -1 so every bit is set and hasPendingBindings reports true until the first
	 * executeBindings clears it.
	 */
	private long dirtyFlags = -1;

	public ActivityStoreTopPicksBindingImpl(DataBindingComponent bindingComponent, View root) {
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

	private ActivityStoreTopPicksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (AppBarLayout) bindings[1]
			, (FrameLayout) bindings[3]
			, (ToolbarView) bindings[2]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// The root's tag is cleared before setRootTag marks the root as owned by this binding.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
