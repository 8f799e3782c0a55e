/*
 * Binds a ShippingMethodModel to a checkout section of three CheckoutShippingMethodView options, a
 * summary text, dividers and a ConstraintLayout root. setViewModel observes the model as field 4.
 * executeBindings pulls four parts from the model (next-step, secondary and price labels, plus a
 * subtext TextModel) and observes them as fields 0 to 3. onFieldChange turns a change in each
 * field into its own dirty bit. Each part's branch runs when its own bit, the model bit 0x10 or
 * the full-rebind bit 0x20 is set, so one changed label refreshes only its own option.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.shipping2.ShippingMethodModel;
import checkout.shipping2.ShippingMethodViewModel;
import app.binding2.TextViewBinderHelper;
import app.binding2.ViewBinding;
import app.resources4.ViewIds;
import textview.TextModel;

import com.norvabex.android.shoppingcart.components.CheckoutShippingMethodView;

public class ShippingMethodBinding extends CheckoutShippingBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	private static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(ViewIds.shipping_methods_divider_upper, 6);
		VIEW_IDS.put(ViewIds.shipping_methods_divider_lower, 7);
	}

	// Bit flags of bindings waiting to be re-evaluated; 0x20 requests a full rebind.
	private long dirtyFlags = -1;

	public ShippingMethodBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
	}

	/**
	 * A model change sets 0x10, which every mask in executeBindings contains, so all options, the
	 * summary and the root refresh.
	 */
	private boolean onItemChanged(ShippingMethodModel viewModel, int fieldId) {
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 0x10L;
		}
		return true;
	}

	/**
	 * Field 2, the price label, sets 0x4, which drives the standard option branch.
	 */
	private boolean onSecondChanged(ShippingMethodViewModel viewModel, int fieldId) {
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		return true;
	}

	/**
	 * Field 1, the secondary label, sets 0x2, which drives the express option and divider branch.
	 */
	private boolean onFirstChanged(ShippingMethodViewModel viewModel, int fieldId) {
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		return true;
	}

	/**
	 * Field 3, the subtext, sets 0x8, which re-binds only summaryText.
	 */
	private boolean onThirdChanged(TextModel label, int fieldId) {
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			dirtyFlags |= 0x8L;
		}
		return true;
	}

	/**
	 * Field 0, the next-step label, sets 0x1, which drives the pickup option branch.
	 */
	private boolean onFourthChanged(ShippingMethodViewModel viewModel, int fieldId) {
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
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Case numbers must match the slots used in updateRegistration in executeBindings, or a
		// change would set the wrong bit.
		switch (localFieldId) {
			case 0:
				return onFourthChanged((ShippingMethodViewModel) object, fieldId);
			case 1:
				return onFirstChanged((ShippingMethodViewModel) object, fieldId);
			case 2:
				return onSecondChanged((ShippingMethodViewModel) object, fieldId);
			case 3:
				return onThirdChanged((TextModel) object, fieldId);
			case 4:
				return onItemChanged((ShippingMethodModel) object, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Only variable id 7 is accepted; any other id returns false.
		if (7 == variableId) {
			setViewModel((ShippingMethodModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(ShippingMethodModel viewModel) {
		// Slot 4 is routed by onFieldChange to onItemChanged, which sets the same bit 0x10.
		updateRegistration(4, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(7);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlagsStorage;
		// Each local keeps its default when its branch is skipped. That does no harm, because the
		// view updates below are guarded by the same masks.
		float expressOptionAlpha = 0;
		float pickupOptionAlpha = 0;
		float standardOptionAlpha = 0;
		ShippingMethodViewModel second = null;
		ShippingMethodViewModel fourth = null;
		ShippingMethodViewModel first = null;
		TextModel third = null;
		boolean isFourthHidden = false;
		boolean isSecondHidden = false;
		boolean isSecondHiddenByConfig = false;
		int divider_visibility = 0;
		synchronized (this) {
			dirtyFlagsStorage = dirtyFlags;
			dirtyFlags = 0;
		}
		ShippingMethodModel item = this.viewModel;
		// 0x3f covers all six bits from 0x1 to 0x20, so any pending change enters this block.
		if ((dirtyFlagsStorage & 0x3fL) != 0L) {
			// 0x31 covers next-step label 0x1, model 0x10 and full rebind 0x20. If only the
			// secondary label changed, the flags are 0x2: 0x2 & 0x31 = 0 skips the pickup branch,
			// while 0x2 & 0x32 = 0x2 runs the express branch.
			if ((dirtyFlagsStorage & 0x31L) != 0L) {
				if (item != null) {
					fourth = item.getNextStepLabel();
				}
				// Registering null, when the model is null, drops the observer on the previous
				// label.
				updateRegistration(0, fourth);

				// safeUnbox turns a null Boolean into false, so a missing label reads as not
				// hidden and keeps alpha 1.0.
				isFourthHidden = ViewDataBinding.safeUnbox(fourth != null ? fourth.isHidden() : null);
				if ((dirtyFlagsStorage & 0x31L) != 0L) {
					if (isFourthHidden) {
						dirtyFlagsStorage |= 0x80L;
					}
					else {
						dirtyFlagsStorage |= 0x40L;
					}
				}
				// Hidden options stay visible but dimmed.
				pickupOptionAlpha = isFourthHidden ? 0.3f : 1.0f;
			}
			// 0x32 is secondary label 0x2, model 0x10 and full rebind 0x20.
			if ((dirtyFlagsStorage & 0x32L) != 0L) {
				if (item != null) {
					second = item.getSecondaryLabel();
				}
				updateRegistration(1, second);

				Boolean secondHidden = null;
				Boolean secondHiddenByConfig = null;
				if (second != null) {
					secondHidden = second.isHidden();
					secondHiddenByConfig = second.isHiddenByConfig();
				}
				isSecondHidden = ViewDataBinding.safeUnbox(secondHidden);
				isSecondHiddenByConfig = ViewDataBinding.safeUnbox(secondHiddenByConfig);
				if ((dirtyFlagsStorage & 0x32L) != 0L) {
					if (isSecondHidden) {
						dirtyFlagsStorage |= 0x2000L;
					}
					else {
						dirtyFlagsStorage |= 0x1000L;
					}
				}
				if ((dirtyFlagsStorage & 0x32L) != 0L) {
					if (isSecondHiddenByConfig) {
						dirtyFlagsStorage |= 0x200L;
					}
					else {
						dirtyFlagsStorage |= 0x100L;
					}
				}
				// Hiding by config removes the express option and its divider, while plain hiding
				// only dims the option to 0.3.
				divider_visibility = isSecondHiddenByConfig ? View.GONE : View.VISIBLE;
				expressOptionAlpha = isSecondHidden ? 0.3f : 1.0f;
			}
			// 0x34 is price label 0x4, model and full rebind.
			if ((dirtyFlagsStorage & 0x34L) != 0L) {
				if (item != null) {
					first = item.getPriceLabel();
				}
				updateRegistration(2, first);

				boolean isFirstHidden = ViewDataBinding.safeUnbox(first != null ? first.isHidden() : null);
				if ((dirtyFlagsStorage & 0x34L) != 0L) {
					if (isFirstHidden) {
						dirtyFlagsStorage |= 0x800L;
					}
					else {
						dirtyFlagsStorage |= 0x400L;
					}
				}
				standardOptionAlpha = isFirstHidden ? 0.3f : 1.0f;
			}
			// 0x38 is subtext 0x8, model and full rebind; this branch only refreshes the observer,
			// and the text is applied below.
			if ((dirtyFlagsStorage & 0x38L) != 0L) {
				if (item != null) {
					third = item.getSubtextLabel();
				}
				updateRegistration(3, third);

			}
		}
		// The divider and the express option share one visibility value, so hiding by config
		// removes both together.
		if ((dirtyFlagsStorage & 0x32L) != 0L) {
			this.divider.setVisibility(divider_visibility);
			this.expressOption.setVisibility(divider_visibility);
			this.expressOption.setViewModel(second);
			// View.setAlpha exists from API 11, so on older builds the options are not dimmed.
			if (ViewDataBinding.getBuildSdkInt() >= 11) {
				this.expressOption.setAlpha(expressOptionAlpha);
			}
		}
		if ((dirtyFlagsStorage & 0x34L) != 0L) {
			if (ViewDataBinding.getBuildSdkInt() >= 11) {
				this.standardOption.setAlpha(standardOptionAlpha);
			}
			this.standardOption.setViewModel(first);
		}
		if ((dirtyFlagsStorage & 0x31L) != 0L) {
			if (ViewDataBinding.getBuildSdkInt() >= 11) {
				this.pickupOption.setAlpha(pickupOptionAlpha);
			}
			this.pickupOption.setViewModel(fourth);
		}
		if ((dirtyFlagsStorage & 0x38L) != 0L) {
			TextViewBinderHelper.bind(this.summaryText, third);
		}
		// 0x30 is model or full rebind only, so a change in a single label never re-runs the root
		// helper.
		if ((dirtyFlagsStorage & 0x30L) != 0L) {
			ViewBinding.bind(this.rootLayout, item);
		}
	}

	private ShippingMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 5
			, (View) bindings[4]
			, (CheckoutShippingMethodView) bindings[3]
			, (CheckoutShippingMethodView) bindings[5]
			, (View) bindings[7]
			, (CheckoutShippingMethodView) bindings[2]
			, (TextView) bindings[1]
			, (View) bindings[6]
			, (ConstraintLayout) bindings[0]
		);
		// Tags on the bound views are cleared so the layout's binding tags do not remain on them
		// after mapping.
		this.divider.setTag(null);
		this.standardOption.setTag(null);
		this.expressOption.setTag(null);
		this.pickupOption.setTag(null);
		this.summaryText.setTag(null);
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
