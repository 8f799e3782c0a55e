/*
 * Binds a shopping cart promotion cell. An AdjustmentItemView supplies a description label, a
 * reduction value label and a tag image, which fill a header text, a label view and an icon. The
 * item and each of the three values it returns are observed as separate local fields with their
 * own dirty bit. A change in one value rebinds only its view, while replacing the item rebinds all
 * three.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewBinderHelper;
import app.cart2.AdjustmentItemView;
import app.ui.binding.BindingAdapters;
import app.ui.properties.BindableComponent;
import textview.TextModel;

public class ViewShoppingCartPromotionCellBindingImpl extends ViewShoppingCartPromotionCellBinding {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = null;
    private final ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 description, 0x2 tag image, 0x4 item, 0x8 reduction value, 0x10 full refresh.
     * Starting at -1 keeps all bits set until the first pass.
     */
    private long pendingFlags = -1L;

    public ViewShoppingCartPromotionCellBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, INCLUDES, VIEW_IDS));
    }

    /**
     * Observes the item as local field 2, stores it in the inherited presenter field and marks
     * 0x4, the bit that every view's mask includes.
     */
    public void setBanner(AdjustmentItemView banner) {
        updateRegistration(2, banner);
        this.presenter = banner;
        synchronized(this) {
            pendingFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPrimaryChanged((TextModel) object, fieldId);
            case 1 :
                return onLabelChanged((BindableComponent) object, fieldId);
            case 2 :
                return onBannerChanged((AdjustmentItemView) object, fieldId);
            case 3 :
                return onSecondaryChanged((TextModel) object, fieldId);
        }
        return false;
    }

    private boolean onPrimaryChanged(TextModel primary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelChanged(BindableComponent label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onBannerChanged(AdjustmentItemView banner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondaryChanged(TextModel secondary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        boolean variableSet = true;
        // Variable id 7 is the only id accepted; others return false.
        if (7 == variableId) {
            setBanner((AdjustmentItemView) data);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }

        TextModel bannerDescriptionLabel = null;
        TextModel presenterReductionValueLabel = null;
        BindableComponent bannerAdjustmentTagImage = null;
        AdjustmentItemView banner = this.presenter;

        // 0x1f covers all five bits. Each inner mask is that view's own bit plus the item bit 0x4
        // and the refresh bit 0x10: 0x15 for the description, 0x16 for the image, 0x1c for the
        // reduction value.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Each value is re-fetched and re-registered only when its mask hits, so its observer
            // tracks the object the item currently returns, or null when there is no item.
            if ((dirtyFlags & 0x15L) != 0) {
                if (banner != null) {
                    bannerDescriptionLabel = banner.getDescriptionLabel();
                }
                updateRegistration(0, bannerDescriptionLabel);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (banner != null) {
                    bannerAdjustmentTagImage = banner.getAdjustmentTagImage();
                }
                updateRegistration(1, bannerAdjustmentTagImage);
            }
            // Example: a reduction label change sets 0x8. Since 0x8 & 0x1c is nonzero, only that
            // label is re-read and labelView rebound, while 0x8 & 0x15 and 0x8 & 0x16 are both 0.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (banner != null) {
                    presenterReductionValueLabel = banner.getReductionValueLabel();
                }
                updateRegistration(3, presenterReductionValueLabel);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBinderHelper.bind(headerText, bannerDescriptionLabel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBinderHelper.bind(labelView, presenterReductionValueLabel);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingAdapters.bindImageResource(iconView, bannerAdjustmentTagImage);
        }
    }

    private final TextView headerText;

    private ViewShoppingCartPromotionCellBindingImpl(DataBindingComponent component, View view, Object[] bindingValues) {
        // Slots: 0 root, 1 icon, 2 text view passed to the base, 3 the header text held here. The
        // 4 is the count of observed local fields, matching the four onFieldChange cases.
        super(component, view, 4
            , (TextView) bindingValues[2]
            , (AppCompatImageView) bindingValues[1]
            );
        rootLayout = (ConstraintLayout) bindingValues[0];
        rootLayout.setTag(null);
        headerText = (TextView) bindingValues[3];
        headerText.setTag(null);
        labelView.setTag(null);
        iconView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
