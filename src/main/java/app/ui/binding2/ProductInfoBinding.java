/*
 * Binds a ProductBase model onto a ConstraintLayout of text, image, rating-bar and strike-through
 * views plus one included info binding. setProduct, or a property change in any observed object,
 * sets a dirty bit under a lock and requests a rebind. executeBindings later takes and clears
 * those bits and re-reads from the product's item only the sub-objects whose own bit or parent bit
 * changed. It then re-registers listeners on those sub-objects and pushes their values into the
 * views through static binder helpers. The included binding is invalidated together with this one,
 * counts toward pending bindings and is executed at the end of every pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.ProductNameTextView;
import com.norvabex.android.view.StrikeThroughTextView;
import com.willy.ratingbar.BaseRatingBar;

import app.ui.binding.BindingAdapters;
import app.binding2.ViewBindings;
import app.binding2.ImageViewBinderHelper;
import app.binding2.ClickableViewBinder;
import app.binding2.StrikeThroughTextHolder;
import app.binding2.TextViewHolder;
import app.ui.properties.BindableComponent;
import app.row.RowModel;
import app.model4.Incentive;
import textview.TextModel;
import app.product2.AvailabilityContract;
import app.ui.form.ImageItemBase;
import productdetail.ProductItem;
import productdetail.ProductBase;
import app.ui.list.RatingBarBinding;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;

/**
 * Binds a ProductBase product onto the product info layout. Each observed sub-object sits in a
 * local slot 0–17 with dirty bit 1<<slot, for example slot 7 is bit 0x80 and slot 15 is bit
 * 0x8000. Bit 0x40000 means rebind everything.
 */
public class ProductInfoBinding extends ProductDetailsBindingBase {

    /**
     * Sized for the 22 view slots that mapBindings fills; the include registered below lands in
     * slot 18, which the constructor hands to the base class as the info binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(22);
    static {
        // Declares one include inside the root view (index 0): the layout
        // LayoutIds.viewInspireBubbleSmall, located by its tag and stored at parts[18].
        INCLUDES.setIncludes(0, new String[] {"view_inspire_bubble_small_view_model"}, new int[] {18},
                new int[] {LayoutIds.viewInspireBubbleSmall});
    }

    /**
     * These views have ids but no binding expressions; mapBindings places the content container
     * and both barriers at parts 19 to 21.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(ViewIds.contentContainer, 19);
        VIEWS_WITH_IDS.put(ViewIds.barrierTop, 20);
        VIEWS_WITH_IDS.put(ViewIds.barrierBottom, 21);
    }

    /**
     * Holds the pending dirty bits and is guarded by synchronized(this); invalidateAll replaces
     * the -1 start value before the constructor returns.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * mapBindings walks the root once and returns the 22-entry array of views and included
     * bindings that the private constructor unpacks.
     */
    public ProductInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, INCLUDES, VIEWS_WITH_IDS));
    }

    private ProductInfoBinding(DataBindingComponent bindingComponent, View root, Object[] parts) {
        // The local field count of 18 matches observable slots 0 to 17, which updateRegistration
        // and onFieldChange use.
        super(bindingComponent, root, 18,
                (TextView) parts[15],  // availabilityView
                (LinearLayout) parts[19],  // contentContainer
                (InfoItemBinding) parts[18],  // infoView
                (ImageView) parts[4],  // ratingFlagView
                (ImageView) parts[3],  // ratingView
                (ImageView) parts[2],  // premiumItemIcon
                (ImageView) parts[17],  // qualitySealImage
                (TextView) parts[12],  // qualitySealLabel
                (Barrier) parts[20],  // barrierTop
                (TextView) parts[9],  // brandView
                (ImageView) parts[1],  // tagIcon
                (TextView) parts[13],  // reviewsCountView
                (TextView) parts[11],  // sellerView
                (BaseRatingBar) parts[10],  // ratingBar
                (Barrier) parts[21],  // barrierBottom
                (StrikeThroughTextView) parts[14],  // higherPriceView
                (LinearLayout) parts[6],  // premiumItemContainer
                (TextView) parts[8],  // priceView
                (ImageView) parts[7],  // tagRibbonView
                (ProductNameTextView) parts[5],  // nameView
                (TextView) parts[16]); // stockView
        // Clearing each tag removes the marker that mapBindings used to find the view, so the
        // marker does not stay on the view.
        this.titleView.setTag(null);
        // Attaches the included binding as a child of this binding.
        setContainedBinding(this.includedLabel);
        this.iconThree.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconFour.setTag(null);
        // parts[0] is the root itself; it is kept privately because executeBindings gives it the
        // click binding.
        this.rootLayout = (ConstraintLayout) parts[0];
        this.rootLayout.setTag(null);
        this.priceView.setTag(null);
        this.productName.setTag(null);
        this.detailsContainer.setTag(null);
        this.titleTextView.setTag(null);
        this.subtitleView.setTag(null);
        this.ratingBar.setTag(null);
        this.detailView.setTag(null);
        this.actionView.setTag(null);
        this.availabilityView.setTag(null);
        this.iconFive.setTag(null);
        this.strikeThroughPrice.setTag(null);
        this.imageView.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-rebind bit so that the first executeBindings pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the bits instead of OR-ing them in, because bit 0x40000 already satisfies
            // every mask in executeBindings and smaller bits would add nothing.
            dirtyFlags = 0x40000L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately to be
        // fully rebound as well.
        includedLabel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included binding count as pending here, because executeBindings
        // runs that binding at the end of its pass.
        if (this.includedLabel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only one accepted; any other id leaves the state untouched and
        // returns false.
        if (7 == variableId) {
            setProduct((ProductBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(@Nullable ProductBase product) {
        // Moves the slot-15 listener from the old product to the new one, so later property
        // changes on the product arrive in onFieldChange as slot 15; a null product only drops the
        // old listener.
        updateRegistration(15, product);
        this.viewModel = product;
        synchronized(this) {
            dirtyFlags |= 0x8000L;
        }
        // Tells observers of this binding that variable 7 changed, then schedules the rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration; each case casts the
        // object to the type observed in that slot and delegates to a handler that sets that
        // slot's bit.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((AvailabilityContract) object, fieldId);
            case 1 :
                return onChangeName((TextModel) object, fieldId);
            case 2 :
                return onChangeBubble((InfoItemBinding) object, fieldId);
            case 3 :
                return onChangeBrand((TextModel) object, fieldId);
            case 4 :
                return onChangeAvailability((BindableComponent) object, fieldId);
            case 5 :
                return onChangeDescription((TextModel) object, fieldId);
            case 6 :
                return onChangeSeller((TextModel) object, fieldId);
            case 7 :
                return onChangeItem((ProductItem) object, fieldId);
            case 8 :
                return onChangeLabel((TextModel) object, fieldId);
            case 9 :
                return onChangeRating((TextModel) object, fieldId);
            case 10 :
                return onChangeImage((BindableComponent) object, fieldId);
            case 11 :
                return onChangeBadge((RowModel) object, fieldId);
            case 12 :
                return onChangeDiscount((TextModel) object, fieldId);
            case 13 :
                return onChangeSubtitle((ImageItemBase) object, fieldId);
            case 14 :
                return onChangeRatingSummary((TextModel) object, fieldId);
            case 15 :
                return onChangeProduct((ProductBase) object, fieldId);
            case 16 :
                return onChangeStock((TextModel) object, fieldId);
            case 17 :
                return onChangeCaption((ImageItemBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(AvailabilityContract Title, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; any other field id is ignored. Each
        // onChange handler below follows this rule with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(TextModel Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBubble(InfoItemBinding Bubble, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBrand(TextModel Brand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvailability(BindableComponent Availability, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(TextModel Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeller(TextModel Seller, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(ProductItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(TextModel Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRating(TextModel Rating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(BindableComponent Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadge(RowModel Badge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDiscount(TextModel Discount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ImageItemBase Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingSummary(TextModel RatingSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProduct(ProductBase Product, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStock(TextModel Stock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaption(ImageItemBase Caption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock and then bound outside it, so a change
        // that arrives mid-pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All locals start as null or 0.0 and keep those values when the product or its item is
        // null, so in that case the views below are bound with empty values.
        ProductBase model = this.viewModel;
        ProductItem productModel = null;
        AvailabilityContract label = null;
        TextModel sellerText = null;
        TextModel priceText = null;
        BindableComponent premiumIcon = null;
        TextModel qualitySealText = null;
        TextModel stockText = null;
        TextModel brandText = null;
        TextModel higherPriceText = null;
        BindableComponent ratingIcon = null;
        RowModel qualitySeal = null;
        TextModel reviewsCountText = null;
        Incentive discount = null;
        double rating = 0.0;
        ImageItemBase ratingFlag = null;
        TextModel availabilityText = null;
        TextModel nameText = null;
        ImageItemBase tagIconBadge = null;

        // every flag except the included bubble binding's own one
        if ((dirtyFlags & 0x7fffbL) != 0) {

                // The item is re-read on any bit except 0x4, because every later read goes through
                // it.
                if (model != null) {
                    productModel = model.getProduct();
                }
                // With a null item this drops the slot-7 listener; otherwise later changes to the
                // item arrive as bit 0x80.
                updateRegistration(7, productModel);

            // Each inner mask is 0x40000 | 0x8000 | 0x80 plus the slot's own bit. Here 0x48081 =
            // 0x40000 + 0x8000 + 0x80 + 0x1, so the price info is re-read on a full rebind, a new
            // or changed product, a changed item, or a change in slot 0 itself.
            if ((dirtyFlags & 0x48081L) != 0) {
                if (productModel != null) {
                    label = productModel.getPriceInfo();
                }
                updateRegistration(0, label);
            }
            // 0x48082 adds bit 0x2, slot 1; the following blocks add 0x8, 0x10, 0x20, 0x40, 0x100,
            // 0x200, 0x400, 0x800 and 0x1000 for slots 3, 4, 5, 6, 8, 9, 10, 11 and 12.
            if ((dirtyFlags & 0x48082L) != 0) {
                if (productModel != null) {
                    sellerText = productModel.getDetails();
                }
                updateRegistration(1, sellerText);
            }
            if ((dirtyFlags & 0x48088L) != 0) {
                if (productModel != null) {
                    priceText = productModel.getSubtitle();
                }
                updateRegistration(3, priceText);
            }
            if ((dirtyFlags & 0x48090L) != 0) {
                if (productModel != null) {
                    premiumIcon = productModel.getLogo();
                }
                updateRegistration(4, premiumIcon);
            }
            if ((dirtyFlags & 0x480a0L) != 0) {
                if (productModel != null) {
                    qualitySealText = productModel.getLabel();
                }
                updateRegistration(5, qualitySealText);
            }
            if ((dirtyFlags & 0x480c0L) != 0) {
                if (productModel != null) {
                    stockText = productModel.getDescription();
                }
                updateRegistration(6, stockText);
            }
            if ((dirtyFlags & 0x48180L) != 0) {
                if (productModel != null) {
                    brandText = productModel.getCaption();
                }
                updateRegistration(8, brandText);
            }
            if ((dirtyFlags & 0x48280L) != 0) {
                if (productModel != null) {
                    higherPriceText = productModel.getNote();
                }
                updateRegistration(9, higherPriceText);
            }
            if ((dirtyFlags & 0x48480L) != 0) {
                if (productModel != null) {
                    ratingIcon = productModel.getBadgeIcon();
                }
                updateRegistration(10, ratingIcon);
            }
            if ((dirtyFlags & 0x48880L) != 0) {
                if (productModel != null) {
                    qualitySeal = productModel.getPrompt();
                }
                updateRegistration(11, qualitySeal);
            }
            if ((dirtyFlags & 0x49080L) != 0) {
                if (productModel != null) {
                    reviewsCountText = productModel.getFootnote();
                }
                updateRegistration(12, reviewsCountText);
            }
            // Mask 0x48080 has no slot bit of its own: link and price are read without registering
            // a listener, so they refresh only on a full rebind or a product or item change.
            if ((dirtyFlags & 0x48080L) != 0) {
                Double ratingValue = null;
                if (productModel != null) {
                    discount = productModel.getLink();
                    ratingValue = productModel.getPrice();
                }
                // A null price, or a null item, gives a rating of 0.0 through safeUnbox.
                rating = ViewDataBinding.safeUnbox(ratingValue);
            }
            // 0x4a080 adds bit 0x2000, slot 13; likewise 0x4c080 adds 0x4000 (slot 14), 0x58080
            // adds 0x10000 (slot 16) and 0x68080 adds 0x20000 (slot 17).
            if ((dirtyFlags & 0x4a080L) != 0) {
                if (productModel != null) {
                    ratingFlag = productModel.getThumbnail();
                }
                updateRegistration(13, ratingFlag);
            }
            if ((dirtyFlags & 0x4c080L) != 0) {
                if (productModel != null) {
                    availabilityText = productModel.getExtra();
                }
                updateRegistration(14, availabilityText);
            }
            if ((dirtyFlags & 0x58080L) != 0) {
                if (productModel != null) {
                    nameText = productModel.getHeading();
                }
                updateRegistration(16, nameText);
            }
            if ((dirtyFlags & 0x68080L) != 0) {
                if (productModel != null) {
                    tagIconBadge = productModel.getImage();
                }
                updateRegistration(17, tagIconBadge);
            }
        }
        // View updates use the same masks as the reads above, so each view is rewritten only when
        // the value feeding it could have changed; for example, bit 0x4000 alone rebinds only
        // titleView.
        if ((dirtyFlags & 0x4c080L) != 0) {
            TextViewHolder.bind(this.titleView, availabilityText);
        }
        // The price info object becomes the included binding's view model, and the included
        // binding binds it in its own pass at the end.
        if ((dirtyFlags & 0x48081L) != 0) {
            this.includedLabel.setInfoViewModel(label);
        }
        if ((dirtyFlags & 0x4a080L) != 0) {
            ImageViewBinderHelper.bind(this.iconOne, ratingFlag);
        }
        if ((dirtyFlags & 0x48480L) != 0) {
            BindingAdapters.bindImageResource(this.iconTwo, ratingIcon);
        }
        if ((dirtyFlags & 0x48090L) != 0) {
            BindingAdapters.bindImageResource(this.iconThree, premiumIcon);
        }
        if ((dirtyFlags & 0x48880L) != 0) {
            BindingAdapters.bindImage(this.iconFour, qualitySeal);
        }
        // These four views depend only on the item and on its link and price, none of which has a
        // slot of its own.
        if ((dirtyFlags & 0x48080L) != 0) {
            ClickableViewBinder.bind(this.rootLayout, productModel);
            // setRatingIfChanged receives the unboxed rating, which is 0.0 when no price is
            // present.
            RatingBarBinding.setRatingIfChanged(this.ratingBar, rating);
            ViewBindings.setEvriRelVisibility(this.detailsContainer, discount);
            ViewBindings.bindImageData(this.imageView, discount);
        }
        if ((dirtyFlags & 0x480a0L) != 0) {
            TextViewHolder.bind(this.subtitleView, qualitySealText);
        }
        if ((dirtyFlags & 0x48180L) != 0) {
            TextViewHolder.bind(this.priceView, brandText);
        }
        if ((dirtyFlags & 0x68080L) != 0) {
            ImageViewBinderHelper.bind(this.iconFive, tagIconBadge);
        }
        if ((dirtyFlags & 0x49080L) != 0) {
            TextViewHolder.bind(this.detailView, reviewsCountText);
        }
        if ((dirtyFlags & 0x48082L) != 0) {
            TextViewHolder.bind(this.actionView, sellerText);
        }
        if ((dirtyFlags & 0x48280L) != 0) {
            StrikeThroughTextHolder.bind(this.strikeThroughPrice, higherPriceText);
        }
        if ((dirtyFlags & 0x48088L) != 0) {
            TextViewHolder.bind(this.titleTextView, priceText);
        }
        if ((dirtyFlags & 0x58080L) != 0) {
            TextViewHolder.bind(this.productName, nameText);
        }
        if ((dirtyFlags & 0x480c0L) != 0) {
            TextViewHolder.bind(this.availabilityView, stockText);
        }
        // Runs the included binding's pending bindings on every pass, whichever bits were set,
        // including when only bit 0x4 was dirty.
        ViewDataBinding.executeBindingsOn(this.includedLabel);
    }

}
