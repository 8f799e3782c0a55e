/*
 * Binds a top-picks product to a favorite image, a share button and an included product image
 * section. setItem registers the product and marks it dirty. executeBindings reads the product's
 * favorite and share models and observes each. It loads them into the two image views through
 * BindingAdapters.bindImage, hands the product to the included binding, and then runs that
 * binding's pending work. The share button's content description is written only on a full
 * refresh.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.row.RowModel;
import app.ui.binding.BindingAdapters;
import strings.StringResolver;
import app.product2.TopPicksItemModel;
import app.ids2.LayoutIds;
import app.di4.ResourceKey;

public class ProductShareBinding extends ViewProductDetailImageSectionBinding {

    /**
     * The view at index 0 includes one layout, whose binding is stored at index 3 of the 4-entry
     * array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = null;

    static {
       sIncludes.setIncludes(0, new String[]{"view_product_detail_image"}, new int[]{3}, new int[]{
                LayoutIds.productDetailImageLayout});

    }
    private final ConstraintLayout container;

    /**
     * Bit 0x1 is the favorite model (local field 0), 0x2 field 1, 0x4 the product (field 2), 0x8
     * the share model (field 3) and 0x10 a full refresh. It starts all set until invalidateAll
     * narrows it to 0x10.
     */
    private long mDirtyFlags = -1;

    public ProductShareBinding(DataBindingComponent _bindingComponent,
                               View _root) {
        this(_bindingComponent, _root,
                mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds)
        );
    }
    private ProductShareBinding(DataBindingComponent _bindingComponent,
                                View _root,
                                Object[] bindings) {
        super(_bindingComponent, _root, 4
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageButtonsBinding) bindings[3]
               );

        this.imageView.setTag(null);
        this.shareButton.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        // Links the included binding so its rebind requests come here and its bindings run through
        // executeBindingsOn.
        setContainedBinding(productImage);

        setRootTag(_root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        // The included section is invalidated as well, so a full refresh redraws it too.
        productImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (productImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 7 is the id of the bound item variable
            case 7 :
                setItem((TopPicksItemModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow updateRegistration: 0 the favorite model, 2 the product, 3 the share model.
        switch (localFieldId) {
        case 0 :
            return onImageChanged((RowModel) object, fieldId);
        case 1 :
            return onProductImageChanged((ImageButtonsBinding) object, fieldId);
        case 2 :
            return onProductChanged((TopPicksItemModel) object, fieldId);
        case 3 :
            return onShareChanged((RowModel) object, fieldId);
        }
        return false;
    }
    private boolean onImageChanged(RowModel ImageModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onProductImageChanged(ImageButtonsBinding ProductImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onProductChanged(TopPicksItemModel Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onShareChanged(RowModel ShareModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable TopPicksItemModel Item) {
        // Moves the observer from the old product to the new one before storing it in product.
        updateRegistration(2, Item);
        this.product = Item;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null product leaves both models null, and bindImage then receives null for each image.
        TopPicksItemModel item = this.product;
        RowModel imageModel = null;
        RowModel shareModel = null;

        // The favorite model is re-read for 0x15 (its own bit, the product bit or full refresh)
        // and the share model for 0x1c. A change only on the share model (0x8) therefore skips the
        // favorite branch and rebinds only the share button.
        if ((dirtyFlags & 0x1dL) != 0) {
                if ((dirtyFlags & 0x15L) != 0) {
                    if (item != null) {
                        imageModel = item.getFavorite();
                    }
                    // Registering the newly read model moves the listener off any previous
                    // favorite model; null removes it.
                    updateRegistration(0, imageModel);
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (item != null) {
                        shareModel = item.getShare();
                    }
                    updateRegistration(3, shareModel);
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
                BindingAdapters.bindImage(this.imageView, imageModel);
        }
        // The description depends on no observed value, so it is written only on a full refresh.
        if(( dirtyFlags & 0x10L ) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.shareButton.setContentDescription(StringResolver.resolve(ResourceKey.ACCESSIBILITY_SHARE));
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                BindingAdapters.bindImage(this.shareButton, shareModel);
        }
        // The included section gets the product on a product change or full refresh (0x14), not
        // when only the favorite or share model changes.
        if ((dirtyFlags & 0x14L) != 0) {
                this.productImage.setModel(item);
        }
        // Runs the included binding's pending work on every pass.
        executeBindingsOn(productImage);
    }

}
