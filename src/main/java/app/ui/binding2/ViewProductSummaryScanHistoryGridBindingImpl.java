/*
 * Binds one product summary cell in a scan-history grid to a ProductBase set through setRatingData
 * (variable id 7). The ProductItem from its getProduct and that item's child models are each
 * registered as observable local fields, and a whole-object change on any of them sets a bit in
 * mDirtyFlags through onFieldChange. executeBindings then snapshots those bits, re-reads only the
 * children whose masks match, re-registers them and pushes them into the views. The included price
 * layout is a contained binding, so pending state, invalidation and execution are all forwarded to
 * it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ClickableViewBinder;
import app.binding2.ImageViewBinderHelper;
import app.binding2.TextViewHolder;
import app.binding2.StrikeThroughTextHolder;
import app.binding2.ViewBindings;
import app.model4.Incentive;
import app.product2.AvailabilityContract;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;
import app.row.RowModel;
import app.ui.binding.BindingAdapters;
import app.ui.binding.ViewVisibilityBinder;
import app.ui.form.ImageItemBase;
import app.ui.list.RatingBarBinding;
import app.ui.properties.BindableComponent;
import com.norvabex.android.common.view.ProductNameTextView;
import com.norvabex.android.view.StrikeThroughTextView;
import com.willy.ratingbar.BaseRatingBar;
import productdetail.ProductItem;
import productdetail.ProductBase;
import textview.TextModel;

public class ViewProductSummaryScanHistoryGridBindingImpl extends ViewProductSummaryScanHistoryGridBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Declares that the root (slot 0) includes the bubble layout, whose binding lands in slot
        // 19 and is passed to the base class as priceInclude.
        INCLUDES = new ViewDataBinding.IncludedLayouts(23);
        INCLUDES.setIncludes(0, new String[]{"view_inspire_bubble_small_view_model"}, new int[]{19}, new int[]{LayoutIds.view_inspire_bubble_small_view_model});
        // Views with ids but no bound values take slots 20 to 22, after the bound views (1 to 18)
        // and the include (19); mapBindings is sized 23 so that slot 22 fits.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.containerLayout, 20);
        VIEWS_WITH_IDS.put(ViewIds.anchorView, 21);
        VIEWS_WITH_IDS.put(ViewIds.barrier, 22);
    }
    // Each bit marks an observed field or variable whose views must be rebound.
    private long mDirtyFlags;
    /**
     * Root ConstraintLayout from slot 0, which is bound as the click target for the product item.
     */
    private final ConstraintLayout mRoot;
    public ViewProductSummaryScanHistoryGridBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, INCLUDES, VIEWS_WITH_IDS));
    }
    private ViewProductSummaryScanHistoryGridBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 18 is the count of observable local fields, ids 0 to 17, each with its own handler in
        // onFieldChange; bit 18 of mDirtyFlags sits above them and is set only by invalidateAll.
        super(bindingComponent, view, 18
                , (View) bindings[16]
                , (LinearLayout) bindings[20]
                , (InfoItemBinding) bindings[19]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[18]
                , (TextView) bindings[12]
                , (Barrier) bindings[22]
                , (View) bindings[21]
                , (ImageView) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
                , (BaseRatingBar) bindings[10]
                , (StrikeThroughTextView) bindings[14]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[8]
                , (ImageView) bindings[7]
                , (TextView) bindings[15]
                , (TextView) bindings[9]
                , (ProductNameTextView) bindings[5]
                , (TextView) bindings[17]
        );
        // Marks everything dirty before invalidateAll narrows the flags to the single
        // invalidate-all bit.
        this.mDirtyFlags = -1L;
        // Each bound view's layout tag was needed only by mapBindings to find its slot; it is
        // cleared now that the view is held in a field.
        this.dividerView.setTag(null);
        // Registers the included binding as a child; it is also invalidated, checked and executed
        // together with this binding below.
        setContainedBinding(this.priceInclude);
        this.productImage.setTag(null);
        this.wishlistIcon.setTag(null);
        this.cartIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.closeIcon.setTag(null);
        this.priceText.setTag(null);
        this.oldPriceText.setTag(null);
        this.ratingBar.setTag(null);
        this.strikeThroughPrice.setTag(null);
        this.footerLayout.setTag(null);
        this.brandText.setTag(null);
        this.brandImage.setTag(null);
        this.subtitleText.setTag(null);
        this.availabilityText.setTag(null);
        this.nameView.setTag(null);
        this.countText.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included price binding also counts, because executeBindings here
        // is what runs it.
        if (this.priceInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 18 is set, yet every fetch and bind mask below includes 0x40000, so the
            // next pass re-reads and rebinds every view.
            this.mDirtyFlags = 262144L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        this.priceInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was registered under with updateRegistration, and
        // each case casts to the type kept in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeLabelItem((AvailabilityContract) object, fieldId);
            case 1 :
                return onChangeNameItem((TextModel) object, fieldId);
            case 2 :
                return onChangeBubbleModel((InfoItemBinding) object, fieldId);
            case 3 :
                return onChangeHintItem((TextModel) object, fieldId);
            case 4 :
                return onChangeIconItem((BindableComponent) object, fieldId);
            case 5 :
                return onChangeSubtitleItem((TextModel) object, fieldId);
            case 6 :
                return onChangeExtraItem((TextModel) object, fieldId);
            case 7 :
                return onChangePriceItem((ProductItem) object, fieldId);
            case 8 :
                return onChangeStrikeItem((TextModel) object, fieldId);
            case 9 :
                return onChangeBubbleText((TextModel) object, fieldId);
            case 10 :
                return onChangeDiscountItem((BindableComponent) object, fieldId);
            case 11 :
                return onChangeTitleItem((RowModel) object, fieldId);
            case 12 :
                return onChangeCaptionItem((TextModel) object, fieldId);
            case 13 :
                return onChangeBadgeItem((ImageItemBase) object, fieldId);
            case 14 :
                return onChangeImageItem((TextModel) object, fieldId);
            case 15 :
                return onChangeRatingItem((ProductBase) object, fieldId);
            case 16 :
                return onChangeCountItem((TextModel) object, fieldId);
            case 17 :
                return onChangeRatingBadge((ImageItemBase) object, fieldId);
        }
        // Unknown slots report no change, so nothing is rebound.
        return false;
    }

    /**
     * Every onChange handler follows one pattern: only field id 0, which data binding sends when
     * the whole observable changed, sets the slot's bit (1L << slot, here 1L for slot 0) and
     * reports the change as handled; any other field id returns false and leaves the flags
     * untouched.
     */
    private boolean onChangeLabelItem(AvailabilityContract item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameItem(TextModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBubbleModel(InfoItemBinding model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintItem(TextModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconItem(BindableComponent item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleItem(TextModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExtraItem(TextModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds the ProductItem itself, and bit 0x80 appears in every fetch mask, so a change
     * to it re-reads all of its children.
     */
    private boolean onChangePriceItem(ProductItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrikeItem(TextModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBubbleText(TextModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDiscountItem(BindableComponent item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleItem(RowModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaptionItem(TextModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeItem(ImageItemBase item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageItem(TextModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 holds the top-level ProductBase; bit 0x8000 also appears in every mask and triggers
     * the same full re-read as slot 7.
     */
    private boolean onChangeRatingItem(ProductBase item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountItem(TextModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 65536L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingBadge(ImageItemBase item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 131072L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 7 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        boolean variableSet = true;
        if (7 == variableId) {
            setRatingData((ProductBase) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRatingData(ProductBase ProductBase) {
        // Re-registering slot 15 moves the observer from any previous model to this one, so later
        // whole-object changes on it arrive as onChangeRatingItem.
        updateRegistration(15, ProductBase);
        this.model = ProductBase;
        synchronized (this) {
            this.mDirtyFlags |= 32768L;
        }
        // Notifies listeners of this binding that variable 7 changed, then schedules a rebind
        // instead of binding at once.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so bits that observers set while
        // views are being updated survive for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        double rating = 0;
        boolean countTextGravity = false;
        ProductBase productItem = this.model;
        TextModel priceData = null;
        ImageItemBase labelItem = null;
        ProductItem productItem1 = null;
        BindableComponent brandItem = null;
        TextModel hintItem = null;
        TextModel actionButton = null;
        TextModel nameData = null;
        Incentive bubbleItem = null;
        AvailabilityContract infoItemBinding = null;
        TextModel discountItem = null;
        TextModel bubbleText = null;
        TextModel imageItem = null;
        TextModel priceItem = null;
        TextModel strikeItem = null;
        BindableComponent foodItem = null;
        RowModel nutritionLevel = null;
        ImageItemBase foodIcon = null;
        Double productRating = null;
        Boolean extraIsHidden = null;

        // Whenever this block runs, the ProductItem is read again from the model and re-registered
        // in slot 7; with a null model it stays null, every child below stays null and each
        // child's registration is cleared.
        if ((dirtyFlags & 0x7fffbL) != 0) {
            if (productItem != null) {
                productItem1 = productItem.getProduct();
            }
            this.updateRegistration(7, productItem1);
            // Each nested mask is bit 18, bit 15, bit 7 and the child's own bit. Example: a
            // whole-object change on the price info sets 0x1; 0x1 & 0x48081 is nonzero, so only
            // this fetch and its matching view update run, while a new model (0x8000) matches
            // every branch.
            if ((dirtyFlags & 0x48081L) != 0) {
                if (productItem1 != null) {
                    infoItemBinding = productItem1.getPriceInfo();
                }
                // updateRegistration with null drops the old listener, so a child that has gone
                // away can no longer mark slot 0 dirty.
                this.updateRegistration(0, infoItemBinding);
            }
            if ((dirtyFlags & 0x48082L) != 0) {
                if (productItem1 != null) {
                    hintItem = productItem1.getFootnote();
                }
                this.updateRegistration(1, hintItem);
            }
            if ((dirtyFlags & 0x48088L) != 0) {
                if (productItem1 != null) {
                    discountItem = productItem1.getCaption();
                }
                this.updateRegistration(3, discountItem);
            }
            if ((dirtyFlags & 0x48090L) != 0) {
                if (productItem1 != null) {
                    brandItem = productItem1.getBadgeIcon();
                }
                this.updateRegistration(4, brandItem);
            }
            if ((dirtyFlags & 0x480a0L) != 0) {
                if (productItem1 != null) {
                    bubbleText = productItem1.getSubtitle();
                }
                this.updateRegistration(5, bubbleText);
            }
            if ((dirtyFlags & 0x480c0L) != 0) {
                if (productItem1 != null) {
                    priceItem = productItem1.getExtra();
                }
                this.updateRegistration(6, priceItem);

                // extraIsHidden stays null when there is no extra, and safeUnbox turns that null
                // into false, so the divider is then passed false.
                if (priceItem != null) {
                    extraIsHidden = priceItem.isHidden();
                }
                countTextGravity = safeUnbox(extraIsHidden);
            }
            // Slot 8 has bit 0x100, so 0x48180 is 0x48080 | 0x100; every mask here is built by the
            // same rule.
            if ((dirtyFlags & 0x48180L) != 0) {
                if (productItem1 != null) {
                    actionButton = productItem1.getLabel();
                }
                this.updateRegistration(8, actionButton);
            }
            if ((dirtyFlags & 0x48280L) != 0) {
                if (productItem1 != null) {
                    strikeItem = productItem1.getDetails();
                }
                this.updateRegistration(9, strikeItem);
            }
            if ((dirtyFlags & 0x48480L) != 0) {
                if (productItem1 != null) {
                    foodItem = productItem1.getLogo();
                }
                this.updateRegistration(10, foodItem);
            }
            if ((dirtyFlags & 0x48880L) != 0) {
                if (productItem1 != null) {
                    nutritionLevel = productItem1.getPrompt();
                }
                this.updateRegistration(11, nutritionLevel);
            }
            if ((dirtyFlags & 0x49080L) != 0) {
                if (productItem1 != null) {
                    imageItem = productItem1.getNote();
                }
                this.updateRegistration(12, imageItem);
            }
            // Link and price are read without any registration, so only the invalidate-all, model
            // or product bits refresh them; safeUnbox turns a missing price into 0.0 for the
            // rating bar.
            if ((dirtyFlags & 0x48080L) != 0) {
                if (productItem1 != null) {
                    bubbleItem = productItem1.getLink();
                    productRating = productItem1.getPrice();
                }
                rating = safeUnbox(productRating);
            }
            if ((dirtyFlags & 0x4a080L) != 0) {
                if (productItem1 != null) {
                    labelItem = productItem1.getImage();
                }
                this.updateRegistration(13, labelItem);
            }
            if ((dirtyFlags & 0x4c080L) != 0) {
                if (productItem1 != null) {
                    nameData = productItem1.getDescription();
                }
                this.updateRegistration(14, nameData);
            }
            if ((dirtyFlags & 0x58080L) != 0) {
                if (productItem1 != null) {
                    priceData = productItem1.getHeading();
                }
                this.updateRegistration(16, priceData);
            }
            if ((dirtyFlags & 0x68080L) != 0) {
                if (productItem1 != null) {
                    foodIcon = productItem1.getThumbnail();
                }
                this.updateRegistration(17, foodIcon);
            }
        }

        // View updates reuse the fetch masks, so each view is touched only when the value it shows
        // may have changed.
        if ((dirtyFlags & 0x480c0L) != 0) {
            ViewVisibilityBinder.setViewHidden(this.dividerView, countTextGravity);
            TextViewHolder.bind(this.countText, priceItem);
        }
        if ((dirtyFlags & 0x48081L) != 0) {
            this.priceInclude.setInfoViewModel(infoItemBinding);
        }
        if ((dirtyFlags & 0x4a080L) != 0) {
            // productImage shows the image from slot 13 (bit 0x2000), hence the mask 0x4a080.
            ImageViewBinderHelper.bind(this.productImage, labelItem);
        }
        if ((dirtyFlags & 0x48480L) != 0) {
            BindingAdapters.bindImageResource(this.wishlistIcon, foodItem);
        }
        if ((dirtyFlags & 0x48090L) != 0) {
            BindingAdapters.bindImageResource(this.cartIcon, brandItem);
        }
        if ((dirtyFlags & 0x48880L) != 0) {
            BindingAdapters.bindImage(this.badgeIcon, nutritionLevel);
        }
        if ((dirtyFlags & 0x48080L) != 0) {
            // These four views depend only on the product itself or on its unobserved link and
            // price, so they share the 0x48080 mask.
            ClickableViewBinder.bind(this.mRoot, productItem1);
            RatingBarBinding.setRatingIfChanged(this.ratingBar, rating);
            ViewBindings.setEvriRelVisibility(this.footerLayout,
                    bubbleItem);
            ViewBindings.bindImageData(this.brandImage,
                    bubbleItem);
        }
        if ((dirtyFlags & 0x480a0L) != 0) {
            TextViewHolder.bind(this.titleText, bubbleText);
        }
        // closeIcon shows the thumbnail from slot 17; 0x68080 adds that slot's bit 0x20000 to the
        // shared product mask.
        if ((dirtyFlags & 0x68080L) != 0) {
            ImageViewBinderHelper.bind(this.closeIcon, foodIcon);
        }
        if ((dirtyFlags & 0x49080L) != 0) {
            TextViewHolder.bind(this.priceText, imageItem);
        }
        if ((dirtyFlags & 0x48082L) != 0) {
            TextViewHolder.bind(this.oldPriceText, hintItem);
        }
        if ((dirtyFlags & 0x48280L) != 0) {
            StrikeThroughTextHolder.bind(this.strikeThroughPrice, strikeItem);
        }
        if ((dirtyFlags & 0x48088L) != 0) {
            TextViewHolder.bind(this.brandText, discountItem);
        }
        if ((dirtyFlags & 0x4c080L) != 0) {
            TextViewHolder.bind(this.subtitleText, nameData);
        }
        if ((dirtyFlags & 0x48180L) != 0) {
            TextViewHolder.bind(this.availabilityText, actionButton);
        }
        if ((dirtyFlags & 0x58080L) != 0) {
            // nameView shows the heading from slot 16 (bit 0x10000).
            TextViewHolder.bind(this.nameView, priceData);
        }
        // Runs the included binding's pending work after its variable was set above, so the price
        // views reflect this same pass.
        ViewDataBinding.executeBindingsOn(this.priceInclude);
    }
}
