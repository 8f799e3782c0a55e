/*
 * Binds a ProfileSectionPresenter to a list item made of an underlined title, an included
 * item_purchase_profile_general header, a divider and a recycler. The presenter is observed as
 * field 2. executeBindings reads the presenter's section title RowModel, observes it as field 0
 * and binds it through UnderlinedTextBinderHelper. It also hands the presenter itself to the
 * header through setSummary. The header is a nested binding: invalidateAll, hasPendingBindings and
 * executeBindings each forward to it, so both refresh in one pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.badge.ProfileSectionPresenter;
import app.binding2.UnderlinedTextBinderHelper;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;
import app.row.RowModel;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.SaqRecyclerView;

public class ItemPurchaseProfileDetailedBindingImpl extends UnderlinedListBinding {
	/**
	 * Sized for the five binding slots; only slot 0, the root, carries an include.
	 */
	private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
	private static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		// The include named item_purchase_profile_general is placed in bindings slot 2, which the
		// constructor casts to ItemPurchaseProfileGeneralBinding.
		INCLUDES.setIncludes(0, new String[] {"item_purchase_profile_general"}, new int[] {2},
				new int[] {LayoutIds.item_purchase_profile_general});
		VIEW_IDS.put(ViewIds.profile_general_divider, 3);
		VIEW_IDS.put(ViewIds.profile_general_recycler, 4);
	}

	private final LinearLayout rootLayout;
	// Bit flags of bindings waiting to be re-evaluated; 0x8 requests a full rebind.
	private long dirtyFlags = -1;

	public ItemPurchaseProfileDetailedBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
	}

	/**
	 * A header change sets bit 0x2. No mask in executeBindings includes that bit, so the only
	 * effect is a pass that still runs the header's own bindings.
	 */
	private boolean onSummaryChanged(ItemPurchaseProfileGeneralBinding viewModel, int fieldId) {
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		return true;
	}

	/**
	 * A presenter change sets bit 0x4, the same bit that setViewModel sets.
	 */
	private boolean onProfileChanged(ProfileSectionPresenter viewModel, int fieldId) {
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		return true;
	}

	/**
	 * A change in the section title RowModel sets bit 0x1, which re-binds only the title view.
	 */
	private boolean onViewModelChanged(RowModel viewModel, int fieldId) {
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		return true;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the nested header counts as pending here even when this binding's own
		// flags are 0.
		if (this.header.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x8L;
		}
		// The header is invalidated too, so a full rebind also refreshes the included views.
		this.header.invalidateAll();
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onViewModelChanged((RowModel) object, fieldId);
			case 1:
				return onSummaryChanged((ItemPurchaseProfileGeneralBinding) object, fieldId);
			case 2:
				return onProfileChanged((ProfileSectionPresenter) object, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (7 == variableId) {
			setViewModel((ProfileSectionPresenter) variable);
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(ProfileSectionPresenter viewModel) {
		// Slot 2 is the presenter slot that onFieldChange routes to onProfileChanged.
		updateRegistration(2, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(7);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlagsStorage;
		RowModel viewModel = null;
		synchronized (this) {
			dirtyFlagsStorage = dirtyFlags;
			dirtyFlags = 0;
		}
		ProfileSectionPresenter profile = this.viewModel;
		// Mask 0xd covers title 0x1, presenter 0x4 and full rebind 0x8. When the presenter is
		// replaced (0x4), 0x4 & 0xd and 0x4 & 0xc are both non-zero, so both the title and the
		// header refresh. A title-only change (0x1) gives 0x1 & 0xc = 0 and skips setSummary.
		if ((dirtyFlagsStorage & 0xdL) != 0L) {
			if (profile != null) {
				viewModel = profile.getSectionTitle();
			}
			updateRegistration(0, viewModel);
		}
		if ((dirtyFlagsStorage & 0xcL) != 0L) {
			// The header receives the presenter itself, which is null when no view model has been
			// set.
			this.header.setSummary(profile);
		}
		if ((dirtyFlagsStorage & 0xdL) != 0L) {
			UnderlinedTextBinderHelper.bind(this.title, viewModel);
		}
		// Runs outside every mask, so the header executes on each pass, after setSummary has
		// marked it dirty.
		ViewDataBinding.executeBindingsOn(this.header);
	}

	private ItemPurchaseProfileDetailedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 3
			, (View) bindings[3]
			, (ItemPurchaseProfileGeneralBinding) bindings[2]
			, (SaqRecyclerView) bindings[4]
			, (UnderlinedTextView) bindings[1]
		);
		// Makes this binding the header's container, so the header's rebind requests are routed
		// through this binding.
		setContainedBinding(this.header);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.title.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
