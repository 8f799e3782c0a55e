/*
 * Binds a product summary model to a compact product card: image, name, prices, badge, thumbnail,
 * info area and rating bar under a constraint-layout root. setProductSummary registers the summary
 * as observed field 4. executeBindings walks from it to the product item (field 6), and from there
 * to six text or image models (fields 0, 1, 2, 3, 5 and 7), registering each so later changes come
 * back through onFieldChange. Each observed field owns one dirty bit and bit 8 forces everything.
 * Every binding step is guarded by a mask of the bits that can affect it, so a change to one text
 * model rebinds only its own view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.ProductNameTextView;
import com.willy.ratingbar.BaseRatingBar;

public class ViewProductSummaryBareInfoBindingImpl extends ViewProductSummaryBareInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all ten views are found through their binding tags alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ViewProductSummaryBareInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 is the root, and 1 to 9 are the views handed to the superclass in the
        // order its constructor expects, which is not index order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewProductSummaryBareInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observed local fields, ids 0 to 7, each matching one case in onFieldChange and one
        // dirty bit.
        super(bindingComponent, root, 8
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[9]
            , (BaseRatingBar) bindings[8]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (ProductNameTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mTitleView.setTag(null);
        this.mImageView.setTag(null);
        this.mSubtitleView.setTag(null);
        this.mRatingBar.setTag(null);
        this.mBadgeView.setTag(null);
        this.mInfoLayout.setTag(null);
        this.mNameView.setTag(null);
        this.mThumbView.setTag(null);
        this.mPriceView.setTag(null);
        setRootTag(root);
        // Resets the flags to bit 8 only; every mask tested in executeBindings contains bit 8, so
        // the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is routed, to setProductSummary; other ids return false.
        if (7 == variableId) {
            setProductSummary((productdetail.ProductBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProductSummary(@Nullable productdetail.ProductBase ProductSummary) {
        // Replaces the observer on any earlier summary; a null summary leaves field 4 unregistered
        // and later yields null product details.
        updateRegistration(4, ProductSummary);
        this.mItem = ProductSummary;
        synchronized(this) {
            // Bit 4 (0x10) is in every mask in executeBindings, so a new summary rebinds every
            // view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegularPrice((textview.TextModel) object, fieldId);
            case 1 :
                return onChangeSalePrice((textview.TextModel) object, fieldId);
            case 2 :
                return onChangeMinPrice((textview.TextModel) object, fieldId);
            case 3 :
                return onChangeBadge((app.ui.properties.BindableComponent) object, fieldId);
            case 4 :
                return onChangeProductSummary((productdetail.ProductBase) object, fieldId);
            case 5 :
                return onChangeOldPrice((textview.TextModel) object, fieldId);
            case 6 :
                return onChangeProductDetails((productdetail.ProductItem) object, fieldId);
            case 7 :
                return onChangeProductImage((app.ui.form.ImageItemBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegularPrice(textview.TextModel RegularPrice, int fieldId) {
        // Property id 0 means the whole object changed; other ids leave the flags alone and return
        // false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSalePrice(textview.TextModel SalePrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMinPrice(textview.TextModel MinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadge(app.ui.properties.BindableComponent Badge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductSummary(productdetail.ProductBase ProductSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOldPrice(textview.TextModel OldPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductDetails(productdetail.ProductItem ProductDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductImage(app.ui.form.ImageItemBase ProductImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; changes arriving while views are written set new
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        final productdetail.ProductBase productSummary = mItem;
        productdetail.ProductItem productDetails = null;
        app.ui.form.ImageItemBase productImage = null;
        // Stays 0.0 when no product is available, because safeUnbox turns a null Double into 0.0.
        double productDetailsRating = 0.0;
        app.model4.Incentive productDetailsLink = null;
        textview.TextModel regularPrice = null;
        textview.TextModel salePrice = null;
        textview.TextModel minPrice = null;
        app.ui.properties.BindableComponent badge = null;
        textview.TextModel oldPrice = null;

        // 0x1ff covers all nine bits, so any change enters here and re-reads the product item.
        if ((dirtyFlags & 0x1ffL) != 0) {

                if (productSummary != null) {
                    productDetails = productSummary.getProduct();
                }
                // Re-registered every pass so field 6 tracks the product item the summary
                // currently returns; a null summary removes the registration.
                updateRegistration(6, productDetails);

            // 0x151 is bits 0, 4, 6 and 8. Example: a change on field 0 alone sets the flags to
            // 0x1, which passes this test but fails 0x152, 0x150, 0x154, 0x158, 0x170 and 0x1d0,
            // so only mTitleView is rebound.
            if ((dirtyFlags & 0x151L) != 0) {
                if (productDetails != null) {
                    regularPrice = productDetails.getSubtitle();
                }
                updateRegistration(0, regularPrice);
            }
            if ((dirtyFlags & 0x152L) != 0) {
                if (productDetails != null) {
                    salePrice = productDetails.getDetails();
                }
                updateRegistration(1, salePrice);
            }
            // Link and rating are read but not registered, so they refresh only when the summary
            // or product item changes or on a full rebind, never on their own.
            if ((dirtyFlags & 0x150L) != 0) {
                Double rating = null;
                if (productDetails != null) {
                    productDetailsLink = productDetails.getLink();
                    rating = productDetails.getPrice();
                }
                productDetailsRating = ViewDataBinding.safeUnbox(rating);
            }
            if ((dirtyFlags & 0x154L) != 0) {
                if (productDetails != null) {
                    minPrice = productDetails.getExtra();
                }
                updateRegistration(2, minPrice);
            }
            if ((dirtyFlags & 0x158L) != 0) {
                if (productDetails != null) {
                    badge = productDetails.getBadgeIcon();
                }
                updateRegistration(3, badge);
            }
            // 0x170 adds bit 5, the heading model's own change, to the shared summary, item and
            // full-rebind bits.
            if ((dirtyFlags & 0x170L) != 0) {
                if (productDetails != null) {
                    oldPrice = productDetails.getHeading();
                }
                updateRegistration(5, oldPrice);
            }
            // 0x1d0 adds bit 7 for the thumbnail image model.
            if ((dirtyFlags & 0x1d0L) != 0) {
                if (productDetails != null) {
                    productImage = productDetails.getThumbnail();
                }
                updateRegistration(7, productImage);
            }
        }

        // Root click handling, rating, info-area visibility and the mThumbView image data depend
        // only on the product item and its unobserved link and rating, hence the 0x150 mask.
        if ((dirtyFlags & 0x150L) != 0) {
            app.binding2.ClickableViewBinder.bind(this.mboundView0, productDetails);
            app.ui.list.RatingBarBinding.setRatingIfChanged(this.mRatingBar, productDetailsRating);
            app.binding2.ViewBindings.setEvriRelVisibility(this.mInfoLayout, productDetailsLink);
            app.binding2.ViewBindings.bindImageData(this.mThumbView, productDetailsLink);
        }
        if ((dirtyFlags & 0x151L) != 0) {
            app.binding2.TextViewHolder.bind(this.mTitleView, regularPrice);
        }
        // mImageView takes the thumbnail model, so a change flagged in bit 7 alone refreshes just
        // this view.
        if ((dirtyFlags & 0x1d0L) != 0) {
            app.binding2.ImageViewBinderHelper.bind(this.mImageView, productImage);
        }
        if ((dirtyFlags & 0x152L) != 0) {
            app.binding2.TextViewHolder.bind(this.mSubtitleView, salePrice);
        }
        if ((dirtyFlags & 0x158L) != 0) {
            app.ui.binding.BindingAdapters.bindImageResource(this.mBadgeView, badge);
        }
        if ((dirtyFlags & 0x154L) != 0) {
            app.binding2.TextViewHolder.bind(this.mNameView, minPrice);
        }
        if ((dirtyFlags & 0x170L) != 0) {
            app.binding2.TextViewHolder.bind(this.mPriceView, oldPrice);
        }
    }
    // Bits 0-7 mark the observed local fields as changed; bit 8 forces a full rebind.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
