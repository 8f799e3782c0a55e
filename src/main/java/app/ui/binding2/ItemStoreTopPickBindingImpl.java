/*
 * Binds a TopPickProductView section to a header of four text views; it also holds a recycler and
 * a divider that it only looks up. setSectionModel stores the section and sets bit 0x20 without
 * observing it. executeBindings reads the header model from the section and four text models from
 * the header. It observes them in slots 0–4 and updates each text view only when its own mask
 * overlaps the dirty snapshot. Changes made inside the section object itself cause no rebind; only
 * the setter, or changes to the observed header and its children, do.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TextViewBinderHelper;
import app.row.RowModel;
import app.ui.binding.BindingAdapters;
import product.topPick.HeaderViewModel;
import product.topPick.TopPickProductView;
import textview.TextModel;

public class ItemStoreTopPickBindingImpl extends SectionBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES;

	private static final SparseIntArray VIEW_ID_MAP;

	private final LinearLayout mboundView0;

	private final TextView mboundView1;

	private final TextView mboundView2;

	/**
	 * Bits: 0x1 error-view row (slot 0), 0x2 header (slot 1), 0x4 store name (slot 2), 0x8 banner
	 * name (slot 3), 0x10 caption (slot 4), 0x20 section set, 0x40 full invalidation.
	 */
	private long dirtyFlags;

	static {
		INCLUDES = null;
		(VIEW_ID_MAP = new SparseIntArray()).put(R.id.detail_recycler_view, 5);
		ItemStoreTopPickBindingImpl.VIEW_ID_MAP.put(R.id.detail_divider, 6);
	}

	public ItemStoreTopPickBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, ItemStoreTopPickBindingImpl.INCLUDES, ItemStoreTopPickBindingImpl.VIEW_ID_MAP));
	}

	private ItemStoreTopPickBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// 5 is the observable slot count; index 6 is the divider, 5 the recycler, 3 titleText and
		// 4 subtitleText, while indexes 0–2 stay in the private fields below.
		super(bindingComponent, root, 5, (View) bindings[6], (RecyclerView) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
		this.dirtyFlags = -1L;
		this.titleText.setTag(null);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (TextView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView2 = (TextView) bindings[2];
		this.mboundView2.setTag(null);
		this.subtitleText.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	private boolean onDetailChanged(final HeaderViewModel model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onCaptionChanged(final TextModel model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onDescriptionChanged(final TextModel model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onLinkChanged(final TextModel model, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onBadgeChanged(final RowModel model, final int fieldId) {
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
			if (this.dirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only 0x40 is set, but every mask in executeBindings includes 0x40, so all four text
			// views are rebound.
			this.dirtyFlags = 0x40L;
		}
		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object model, final int fieldId) {
		// Local field ids match the updateRegistration slots in executeBindings: 0 error view, 1
		// header, 2 store name, 3 banner name, 4 caption.
		switch (localFieldId) {
			case 0:
				return this.onBadgeChanged((RowModel) model, fieldId);
			case 1:
				return this.onDetailChanged((HeaderViewModel) model, fieldId);
			case 2:
				return this.onLinkChanged((TextModel) model, fieldId);
			case 3:
				return this.onDescriptionChanged((TextModel) model, fieldId);
			case 4:
				return this.onCaptionChanged((TextModel) model, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		// Only variable id 7 is handled; other ids return false.
		if (7 == variableId) {
			this.setSectionModel((TopPickProductView) variable);
			return true;
		}
		return false;
	}

	@Override
	public void setSectionModel(final TopPickProductView model) {
		// No updateRegistration here, so the section itself is not observed; replacing it through
		// this setter is what marks 0x20.
		this.sectionModel = model;
		synchronized (this) {
			this.dirtyFlags |= 0x20L;
		}
		this.notifyPropertyChanged(7);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0L;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final TopPickProductView productSummary = this.sectionModel;
		HeaderViewModel headerModel = null;
		RowModel badge = null;
		TextModel bannerNameView = null;
		TextModel caption = null;
		TextModel storeNameView = null;
		// Any dirty bit re-reads the header and moves slot 1 to it; a null section gives a null
		// header and so null for every text model.
		if ((0x7FL & dirtyFlags) != 0x0L) {
			if (productSummary != null) {
				headerModel = productSummary.getTopPick();
			}
			this.updateRegistration(1, headerModel);
			// 0x63 is 0x40|0x20|0x2|0x1: the error view is re-read on full invalidation, a new
			// section, a header change or its own change. A banner-only change (0x8) skips this
			// block.
			if ((dirtyFlags & 0x63L) != 0x0L) {
				if (headerModel != null) {
					badge = headerModel.getErrorView();
				} else {
					badge = null;
				}
				this.updateRegistration(0, badge);
			}
			// 0x66 is 0x40|0x20|0x4|0x2, the same pattern with the store-name bit.
			if ((dirtyFlags & 0x66L) != 0x0L) {
				TextModel storeNameView2;
				if (headerModel != null) {
					storeNameView2 = headerModel.getStoreName();
				} else {
					storeNameView2 = null;
				}
				storeNameView = storeNameView2;
				this.updateRegistration(2, storeNameView);
			}
			// 0x6A adds the banner-name bit 0x8 to 0x62.
			if ((dirtyFlags & 0x6AL) != 0x0L) {
				TextModel bannerNameView2;
				if (headerModel != null) {
					bannerNameView2 = headerModel.getBannerName();
				} else {
					bannerNameView2 = null;
				}
				bannerNameView = bannerNameView2;
				this.updateRegistration(3, bannerNameView);
			}
			// 0x72 adds bit 0x10 to 0x62; the caption comes from getStoreNameView, not
			// getStoreName.
			if ((dirtyFlags & 0x72L) != 0x0L) {
				TextModel caption2;
				if (headerModel != null) {
					caption2 = headerModel.getStoreNameView();
				} else {
					caption2 = null;
				}
				caption = caption2;
				this.updateRegistration(4, caption);
			}
		}
		// Each view binds under the same mask that loaded its model, so a model left null because
		// its block was skipped is never pushed. mboundView1 gets the store name, mboundView2 the
		// banner name, titleText the caption and subtitleText the error-view row.
		if ((dirtyFlags & 0x66L) != 0x0L) {
			TextViewBinderHelper.bind(this.mboundView1, storeNameView);
		}
		if ((dirtyFlags & 0x6AL) != 0x0L) {
			TextViewBinderHelper.bind(this.mboundView2, bannerNameView);
		}
		if ((dirtyFlags & 0x72L) != 0x0L) {
			TextViewBinderHelper.bind(this.titleText, caption);
		}
		if ((dirtyFlags & 0x63L) != 0x0L) {
			BindingAdapters.bindText(this.subtitleText, badge);
		}
	}
}
