/*
 * Binds a LinearLayout root that holds six row views, with no variables and no observed fields.
 * mapBindings fills seven slots: the root at 0 and the rows at 1 to 6 as listed in VIEW_IDS. The
 * private constructor hands these to LinearViewsBinding, and executeBindings just clears the dirty
 * flag.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;

public class SettingsRowsBinding extends LinearViewsBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	private static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(ViewIds.settings_row_first, 1);
		VIEW_IDS.put(ViewIds.settings_row_second, 2);
		VIEW_IDS.put(ViewIds.settings_row_third, 3);
		VIEW_IDS.put(ViewIds.settings_row_fourth, 4);
		VIEW_IDS.put(ViewIds.settings_row_fifth, 5);
		VIEW_IDS.put(ViewIds.settings_row_sixth, 6);
	}

	/**
	 * Starts at -1 so every bit is set and hasPendingBindings reports true until the first
	 * executeBindings.
	 */
	private long dirtyFlags = -1;

	public SettingsRowsBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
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
		// Accepts any variable id and stores nothing.
		return true;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	private SettingsRowsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The superclass receives the rows out of slot order: slot 3 (settings_row_third) is
		// passed before slot 2 (settings_row_second).
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[0]
			, (View) bindings[1]
			, (View) bindings[3]
			, (View) bindings[2]
			, (View) bindings[4]
			, (View) bindings[5]
			, (View) bindings[6]
		);
		this.layout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
