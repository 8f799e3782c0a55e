/*
 * Binds a CheckoutPageComponent to the shopping-cart screen. The screen has an app bar and
 * toolbar, a scroll container with recyclers, five included layouts, a points view, an underlined
 * title, a progress bar and an error page. setModel observes the component in slot 12 and sets
 * 0x1000. executeBindings pulls nine child models from the component, observes each in its own
 * slot and passes it to its view or included binding only when its mask overlaps the dirty
 * snapshot. Afterwards it always runs the five included bindings. invalidateAll and
 * hasPendingBindings also reach into those five children, so the whole screen rebinds as one unit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.CheckoutInspirePointsView;
import com.norvabex.android.common.view.ErrorPageView;
import com.norvabex.android.common.view.SaqNestedScrollView;
import com.norvabex.android.common.view.SaqRecyclerView;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

import app.cart.CartSummaryContract;
import app.cart2.AdjustmentSectionView;
import app.cart2.CheckoutPageComponent;
import app.cart2.EmptyCartView;
import app.cart2.TotalView;
import app.dialog.DialogModel;
import app.incentive.AbstractInspirePointsCard;
import app.binding2.UnderlinedTextBinderHelper;
import app.binding2.ViewBinding;
import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import app.row.RowModel;
import checkout.shipping2.ShippingMethodModel;
import strings.StringResolver;
import androidx.databinding.adapters.TextViewBindingAdapter;
import item.ItemModel;

public class ShoppingCartBinding extends ActivityShoppingCartBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES;

	private static final SparseIntArray VIEW_ID_MAP;

	private final LinearLayout mboundView0;

	/**
	 * Included binding at index 12; executeBindings hands it the EmptyCartView model.
	 */
	private final InfoRowBindingBase cartBottomBinding;

	/**
	 * Included binding at index 10; executeBindings hands it the CartSummaryContract model.
	 */
	private final SimpleTextBinding cartEmptyViewBinding;

	/**
	 * Bits: 0x1 section view (slot 0), 0x2 empty cart (1), 0x4 loading indicator (2), 0x8 slot 3,
	 * 0x10 shipping methods (4), 0x20 inspire points (5), 0x40 legal note (6), 0x80 slot 7, 0x100
	 * error page (8), 0x200 total (9), 0x400 checkout summary (10), 0x800 slot 11, 0x1000
	 * component (12), 0x2000 full invalidation.
	 */
	private long dirtyFlags;

	static {
		// 21 binding indexes in all. Includes under index 0 go to 11 and 12; those under index 1
		// go to 8, 9 and 10.
		INCLUDES = new ViewDataBinding.IncludedLayouts(21);
		INCLUDES.setIncludes(0, new String[] {"view_shopping_cart_bottom", "view_shopping_cart_empty_view"}, new int[] {11, 12}, new int[] {ResourceIds.view_shopping_cart_bottom, ResourceIds.view_shopping_cart_empty_view});
		INCLUDES.setIncludes(1, new String[] {"view_shopping_cart_promotion", "view_cart_shipping_methods", "view_checkout_summary_detail"}, new int[] {8, 9, 10}, new int[] {ResourceIds.view_shopping_cart_promotion, ResourceIds.view_cart_shipping_methods, ResourceIds.view_checkout_summary_detail});
		VIEW_ID_MAP = new SparseIntArray();
		// These eight views are found by resource id and stored at indexes 13–20.
		VIEW_ID_MAP.put(ResourceIdBlockA.app_bar_layout, 13);
		VIEW_ID_MAP.put(ResourceIdBlockA.toolbar_view, 14);
		VIEW_ID_MAP.put(ResourceIdBlockA.nested_scroll_view, 15);
		VIEW_ID_MAP.put(ResourceIdBlockA.primary_recycler_view, 16);
		VIEW_ID_MAP.put(ResourceIdBlockA.secondary_recycler_view, 17);
		VIEW_ID_MAP.put(ResourceIdBlockA.primary_container, 18);
		VIEW_ID_MAP.put(ResourceIdBlockA.secondary_container, 19);
		VIEW_ID_MAP.put(ResourceIdBlockA.tertiary_container, 20);
	}

	public ShoppingCartBinding(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, ShoppingCartBinding.INCLUDES, ShoppingCartBinding.VIEW_ID_MAP));
	}

	private ShoppingCartBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// 13 is the observable slot count (0–12). Index 0 is the root, 1 the inner linear layout,
		// 8–12 the included bindings and 13–20 the id-mapped views.
		super(bindingComponent, root, 13, (TextView) bindings[7], (FrameLayout) bindings[18], (FrameLayout) bindings[19], (FrameLayout) bindings[20], (AppBarLayout) bindings[13], (ViewShoppingCartPromotionBinding) bindings[8], (ConstraintLayout) bindings[0], (SaqNestedScrollView) bindings[15], (SaqRecyclerView) bindings[16], (SaqRecyclerView) bindings[4], (SaqRecyclerView) bindings[17], (CheckoutShippingBinding) bindings[9], (ViewShoppingCartBottomBinding) bindings[11], (CheckoutInspirePointsView) bindings[2], (UnderlinedTextView) bindings[3], (AccessibleMaterialProgressBar) bindings[5], (ToolbarView) bindings[14], (ErrorPageView) bindings[6]);
		this.dirtyFlags = -1L;
		this.titleText.setTag(null);
		this.cartBottomBinding = (InfoRowBindingBase) bindings[12];
		// Each included binding is made a child with setContainedBinding, so its rebind requests
		// go through this binding.
		this.setContainedBinding(this.cartBottomBinding);
		// Index 1 is the linear layout that holds the three includes at 8–10.
		this.mboundView0 = (LinearLayout) bindings[1];
		this.mboundView0.setTag(null);
		this.cartEmptyViewBinding = (SimpleTextBinding) bindings[10];
		this.setContainedBinding(this.cartEmptyViewBinding);
		this.setContainedBinding(this.headerContent);
		this.rootLayout.setTag(null);
		this.scrollContainer.setTag(null);
		this.setContainedBinding(this.summaryContent);
		this.setContainedBinding(this.priceSummary);
		this.pointsView.setTag(null);
		this.underlinedTitle.setTag(null);
		this.progressBar.setTag(null);
		this.errorPage.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	/**
	 * Each handler below sets its slot's bit only for field id 0 and returns true so a rebind is
	 * scheduled; any other field id returns false.
	 */
	private boolean onBottomChanged(final ViewShoppingCartPromotionBinding model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	private boolean onPromotionChanged(final CheckoutShippingBinding model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 8L;
			}
			return true;
		}
		return false;
	}

	private boolean onSummaryChanged(final ViewShoppingCartBottomBinding model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}

	private boolean onCartChanged(final CheckoutPageComponent model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}

	private boolean onCartItemChanged(final AdjustmentSectionView model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onCheckoutChanged(final TotalView model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}

	private boolean onViewModelChanged(final EmptyCartView model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	private boolean onCouponChanged(final CartSummaryContract model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}

	private boolean onEmptyChanged(final DialogModel model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}

	private boolean onPriceChanged(final ItemModel model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	private boolean onInspireChanged(final AbstractInspirePointsCard model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onTitleChanged(final RowModel model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	private boolean onFooterChanged(final ShippingMethodModel model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		// Pending work in any of the five included bindings also counts, so the screen is reported
		// settled only when the nested layouts are too.
		if (this.headerContent.hasPendingBindings() || this.summaryContent.hasPendingBindings() || this.cartEmptyViewBinding.hasPendingBindings() || this.priceSummary.hasPendingBindings() || this.cartBottomBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only 0x2000 is set, but every getter mask includes 0x2000, so the next pass re-reads
			// all nine children and also sets the title text.
			this.dirtyFlags = 0x2000L;
		}
		// Each included binding is invalidated too, so all of them rebind fully on the same pass.
		this.headerContent.invalidateAll();
		this.summaryContent.invalidateAll();
		this.cartEmptyViewBinding.invalidateAll();
		this.priceSummary.invalidateAll();
		this.cartBottomBinding.invalidateAll();
		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object model, final int fieldId) {
		// Local field ids match the updateRegistration slots used in setModel and executeBindings.
		switch (localFieldId) {
			case 0:
				return this.onCartItemChanged((AdjustmentSectionView) model, fieldId);
			case 1:
				return this.onViewModelChanged((EmptyCartView) model, fieldId);
			case 2:
				return this.onPriceChanged((ItemModel) model, fieldId);
			case 3:
				return this.onPromotionChanged((CheckoutShippingBinding) model, fieldId);
			case 4:
				return this.onFooterChanged((ShippingMethodModel) model, fieldId);
			case 5:
				return this.onInspireChanged((AbstractInspirePointsCard) model, fieldId);
			case 6:
				return this.onTitleChanged((RowModel) model, fieldId);
			case 7:
				return this.onBottomChanged((ViewShoppingCartPromotionBinding) model, fieldId);
			case 8:
				return this.onEmptyChanged((DialogModel) model, fieldId);
			case 9:
				return this.onCheckoutChanged((TotalView) model, fieldId);
			case 10:
				return this.onCouponChanged((CartSummaryContract) model, fieldId);
			case 11:
				return this.onSummaryChanged((ViewShoppingCartBottomBinding) model, fieldId);
			case 12:
				return this.onCartChanged((CheckoutPageComponent) model, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		// Only variable id 7 is handled; other ids return false.
		if (7 == variableId) {
			this.setModel((CheckoutPageComponent) variable);
			return true;
		}
		return false;
	}

	@Override
	public void setModel(final CheckoutPageComponent model) {
		// The component is observed in slot 12; its own whole-object change reaches onCartChanged
		// and sets the same 0x1000 bit as this setter.
		this.updateRegistration(12, model);
		this.model = model;
		synchronized (this) {
			this.dirtyFlags |= 0x1000L;
		}
		this.notifyPropertyChanged(7);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0L;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Snapshot and clear under the lock, so changes arriving mid-pass are kept for the
			// next pass.
			this.dirtyFlags = 0L;
		}
		final CheckoutPageComponent checkoutModel = this.model;
		ItemModel pricingItem = null;
		ShippingMethodModel methodModel = null;
		AbstractInspirePointsCard pointsModel = null;
		RowModel headerModel = null;
		AdjustmentSectionView cartItemModel = null;
		CartSummaryContract cartSummaryContract = null;
		DialogModel dialogModel = null;
		EmptyCartView emptyCartModel = null;
		TotalView checkoutTotalItem = null;
		// 0x3777 covers every bit except 0x8, 0x80 and 0x800; a change limited to those slots
		// skips all getters.
		if ((0x3777L & dirtyFlags) != 0x0L) {
			// Each mask is 0x3000 plus one child's bit, so a new component or full invalidation
			// re-reads every child, while a child's own change re-reads only that child. Example:
			// an EmptyCartView change sets 0x2, so only the 0x3002 blocks run; slot 1 is
			// re-observed and cartBottomBinding.setModel is called. A null component turns every
			// child into null.
			if ((dirtyFlags & 0x3001L) != 0x0L) {
				AdjustmentSectionView sectionView;
				if (checkoutModel != null) {
					sectionView = checkoutModel.getSectionView();
				} else {
					sectionView = null;
				}
				cartItemModel = sectionView;
				this.updateRegistration(0, cartItemModel);
			}
			if ((dirtyFlags & 0x3002L) != 0x0L) {
				EmptyCartView emptyCartView;
				if (checkoutModel != null) {
					emptyCartView = checkoutModel.getEmptyCartView();
				} else {
					emptyCartView = null;
				}
				emptyCartModel = emptyCartView;
				this.updateRegistration(1, emptyCartModel);
			}
			if ((dirtyFlags & 0x3004L) != 0x0L) {
				ItemModel loadingIndicator;
				if (checkoutModel != null) {
					loadingIndicator = checkoutModel.getLoadingIndicator();
				} else {
					loadingIndicator = null;
				}
				pricingItem = loadingIndicator;
				this.updateRegistration(2, pricingItem);
			}
			if ((dirtyFlags & 0x3010L) != 0x0L) {
				ShippingMethodModel shippingMethods;
				if (checkoutModel != null) {
					shippingMethods = checkoutModel.getShippingMethods();
				} else {
					shippingMethods = null;
				}
				methodModel = shippingMethods;
				this.updateRegistration(4, methodModel);
			}
			if ((dirtyFlags & 0x3020L) != 0x0L) {
				AbstractInspirePointsCard inspirePoints;
				if (checkoutModel != null) {
					inspirePoints = checkoutModel.getInspirePoints();
				} else {
					inspirePoints = null;
				}
				pointsModel = inspirePoints;
				this.updateRegistration(5, pointsModel);
			}
			if ((dirtyFlags & 0x3040L) != 0x0L) {
				RowModel legalNoteButton;
				if (checkoutModel != null) {
					legalNoteButton = checkoutModel.getLegalNoteButton();
				} else {
					legalNoteButton = null;
				}
				headerModel = legalNoteButton;
				this.updateRegistration(6, headerModel);
			}
			if ((dirtyFlags & 0x3100L) != 0x0L) {
				DialogModel errorPageModel;
				if (checkoutModel != null) {
					errorPageModel = checkoutModel.getErrorPage();
				} else {
					errorPageModel = null;
				}
				dialogModel = errorPageModel;
				this.updateRegistration(8, dialogModel);
			}
			if ((dirtyFlags & 0x3200L) != 0x0L) {
				TotalView totalView;
				if (checkoutModel != null) {
					totalView = checkoutModel.getTotalView();
				} else {
					totalView = null;
				}
				checkoutTotalItem = totalView;
				this.updateRegistration(9, checkoutTotalItem);
			}
			if ((dirtyFlags & 0x3400L) != 0x0L) {
				CartSummaryContract checkoutSummary;
				if (checkoutModel != null) {
					checkoutSummary = checkoutModel.getCheckoutSummary();
				} else {
					checkoutSummary = null;
				}
				cartSummaryContract = checkoutSummary;
				this.updateRegistration(10, cartSummaryContract);
			}
		}
		if ((dirtyFlags & 0x2000L) != 0x0L) {
			// The title depends on no model, so it is resolved from the string key only on full
			// invalidation.
			TextViewBindingAdapter.setText(this.titleText, StringResolver.resolve(ResourceKey.SHOPPING_CART_TUTORIAL_MESSAGE));
		}
		if ((dirtyFlags & 0x3002L) != 0x0L) {
			// Each setter below runs under the same mask that loaded its model, so a child left
			// null because its block was skipped is never passed on.
			this.cartBottomBinding.setModel(emptyCartModel);
		}
		if ((dirtyFlags & 0x3400L) != 0x0L) {
			this.cartEmptyViewBinding.setViewModel(cartSummaryContract);
		}
		if ((dirtyFlags & 0x3001L) != 0x0L) {
			this.headerContent.setViewModel(cartItemModel);
		}
		if ((dirtyFlags & 0x3004L) != 0x0L) {
			// The loading-indicator model drives both the scroll container and the progress bar.
			ViewBinding.bind(this.scrollContainer, pricingItem);
			ViewBinding.bind(this.progressBar, pricingItem);
		}
		if ((dirtyFlags & 0x3010L) != 0x0L) {
			this.summaryContent.setViewModel(methodModel);
		}
		if ((dirtyFlags & 0x3200L) != 0x0L) {
			this.priceSummary.setModel(checkoutTotalItem);
		}
		if ((dirtyFlags & 0x3020L) != 0x0L) {
			this.pointsView.setViewModel(pointsModel);
		}
		if ((dirtyFlags & 0x3040L) != 0x0L) {
			UnderlinedTextBinderHelper.bind(this.underlinedTitle, headerModel);
		}
		if ((dirtyFlags & 0x3100L) != 0x0L) {
			this.errorPage.setViewModel(dialogModel);
		}
		// Runs unconditionally after the setters above, so the values just passed in and the
		// included bindings' own pending changes are applied in this same pass.
		ViewDataBinding.executeBindingsOn(this.headerContent);
		ViewDataBinding.executeBindingsOn(this.summaryContent);
		ViewDataBinding.executeBindingsOn(this.cartEmptyViewBinding);
		ViewDataBinding.executeBindingsOn(this.priceSummary);
		ViewDataBinding.executeBindingsOn(this.cartBottomBinding);
	}
}
