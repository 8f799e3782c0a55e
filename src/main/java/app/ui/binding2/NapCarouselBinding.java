/*
 * Binding for a carousel layout with a spacer view and an included buttons layout; it declares no
 * variables of its own. Its work is to drive the included BottomButtonsBinding. invalidateAll,
 * hasPendingBindings and executeBindings each also act on footerContent, so the buttons layout is
 * rebound whenever this binding runs.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

public class NapCarouselBinding extends ItemMyOffersCarouselBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES;

	private static final SparseIntArray VIEW_ID_MAP;

	private final ConstraintLayout mboundView0;

	private long dirtyFlags;

	static {
		INCLUDES = new ViewDataBinding.IncludedLayouts(3);
		// Under the root (index 0), the item_my_offers_nap_carousel_buttons layout is included and
		// stored at binding index 1.
		INCLUDES.setIncludes(0, new String[] {"item_my_offers_nap_carousel_buttons"}, new int[] {1}, new int[] {ResourceIds.item_my_offers_nap_carousel_buttons});
		VIEW_ID_MAP = new SparseIntArray();
		// The spacer is found by resource id and stored at index 2; the 3 passed to
		// IncludedLayouts and mapBindings is the total number of binding indexes.
		VIEW_ID_MAP.put(R.id.carousel_spacer, 2);
	}

	public NapCarouselBinding(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, NapCarouselBinding.INCLUDES, NapCarouselBinding.VIEW_ID_MAP));
	}

	private NapCarouselBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// One observable slot; index 2 is the spacer and index 1 the included buttons binding.
		super(bindingComponent, root, 1, (View) bindings[2], (BottomButtonsBinding) bindings[1]);
		this.dirtyFlags = -1L;
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		// Makes the included binding a child of this one, so its rebind requests go through this
		// binding.
		this.setContainedBinding(this.footerContent);
		this.setRootTag(root);
		this.invalidateAll();
	}

	private boolean onButtonsChanged(final BottomButtonsBinding model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Pending if this binding has bits set or the included buttons binding still has work
			// queued.
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		if (this.footerContent.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Marks this binding and then the included one fully dirty before scheduling a rebind.
			this.dirtyFlags = 0x2L;
		}
		this.footerContent.invalidateAll();
		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object model, final int fieldId) {
		switch (localFieldId) {
			case 0:
				return this.onButtonsChanged((BottomButtonsBinding) model, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		// Every variable id is reported as handled, though no value is stored.
		return true;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// The bits are cleared without being read because no view here depends on them; the
			// included binding then runs its own pending bindings.
			this.dirtyFlags = 0L;
		}
		ViewDataBinding.executeBindingsOn(this.footerContent);
	}
}
