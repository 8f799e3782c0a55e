/*
 * Binds an AddressBookSection view model to a card whose emptyText view shows the section's card
 * title. setViewModel observes the model as field 0, and executeBindings reads getCardTitle and
 * observes that TextModel as field 1. A change in either arrives through onFieldChange and sets
 * its own dirty bit. Every dirty bit leads to the same work: the title is re-read and bound to
 * emptyText through TextViewBinderHelper.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.addressbook.AddressBookSection;
import app.binding2.TextViewBinderHelper;
import app.resources4.ViewIds;
import textview.TextModel;

public class CardRecyclerBinding extends ItemAddressCardBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	private static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(ViewIds.card_list_divider, 2);
		VIEW_IDS.put(ViewIds.card_list_recycler, 3);
	}

	private final CardView cardView;
	// Bit flags of bindings waiting to be re-evaluated; 0x4 requests a full rebind.
	private long dirtyFlags = -1;

	public CardRecyclerBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
	}

	/**
	 * Only fieldId 0 marks the section dirty (bit 0x1); any other property id is ignored and
	 * returns false, so no rebind is requested.
	 */
	private boolean onRecordChanged(AddressBookSection viewModel, int fieldId) {
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		return true;
	}

	/**
	 * Same rule as for the section, but a title change sets bit 0x2.
	 */
	private boolean onDetailChanged(TextModel cardTitle, int fieldId) {
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 0x2L;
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
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot passed to updateRegistration: 0 for the section, 1 for its
		// title; unknown slots return false.
		switch (localFieldId) {
			case 0:
				return onRecordChanged((AddressBookSection) object, fieldId);
			case 1:
				return onDetailChanged((TextModel) object, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Only variable id 7 is accepted and routed to setViewModel; any other id returns false so
		// the caller knows it was not applied.
		if (7 == variableId) {
			setViewModel((AddressBookSection) variable);
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(AddressBookSection viewModel) {
		// Registering before storing moves the observer from the previous model to the new one, so
		// a replaced model stops marking this binding dirty.
		updateRegistration(0, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(7);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlagsStorage;
		TextModel cardTitle = null;
		synchronized (this) {
			// The flags are copied and cleared under the lock, so a change arriving during the
			// view work sets fresh bits for the next pass instead of being lost.
			dirtyFlagsStorage = dirtyFlags;
			dirtyFlags = 0;
		}
		AddressBookSection record = this.viewModel;
		// Mask 0x7 covers model change 0x1, title change 0x2 and full rebind 0x4. After
		// invalidateAll the flags are 0x4, and 0x4 & 0x7 is non-zero, so the title is re-read.
		if ((dirtyFlagsStorage & 0x7L) != 0L) {
			if (record != null) {
				cardTitle = record.getCardTitle();
			}
			// Registering a null title, when the record is null or has none, drops the observer on
			// the previous title.
			updateRegistration(1, cardTitle);
		}
		if ((dirtyFlagsStorage & 0x7L) != 0L) {
			TextViewBinderHelper.bind(this.emptyText, cardTitle);
		}
	}

	private CardRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 2
			, (RecyclerView) bindings[3]
			, (TextView) bindings[1]
			, (View) bindings[2]
		);
		this.emptyText.setTag(null);
		this.cardView = (CardView) bindings[0];
		this.cardView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
