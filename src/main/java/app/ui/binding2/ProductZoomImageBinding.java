/*
 * Binds a TopPicksItemModel to two images: rightImage shows the model's productImage and leftImage
 * shows its getPrisaRio result, each through ImageViewBinderHelper. setModel, and changes on the
 * model or either observed image item, set dirty bits and request a rebind. executeBindings then
 * re-reads only the affected getters, moves the change listeners to the returned objects and
 * updates the matching view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ImageViewBinderHelper;
import app.ui.form.ImageItemBase;
import app.di4.ResourceKey;
import app.product2.TopPicksItemModel;
import strings.StringResolver;

public class ProductZoomImageBinding extends ImageButtonsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mRoot;
    // status bit map flags
    private long mDirtyFlags = -1L;

    public ProductZoomImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProductZoomImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // No view here has an id entry, so all three were found by binding tag, and each tag is
        // cleared once the fields hold the views.
        this.mRoot.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImage((ImageItemBase) object, fieldId);
            case 1 :
                return onChangeViewModel((TopPicksItemModel) object, fieldId);
            case 2 :
                return onChangeImageZoom((ImageItemBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImage(ImageItemBase object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TopPicksItemModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageZoom(ImageItemBase object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 7 is accepted; any other id returns false without storing anything.
            if (7 == variableId) {
                setModel((TopPicksItemModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(TopPicksItemModel model) {
        // Local field 1 carries the model's listener. Bit 0x2 is in both read masks of
        // executeBindings, so a new model rebinds both images.
        updateRegistration(1, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopPicksItemModel model = this.model;
        ImageItemBase modelImageZoom = null;
        ImageItemBase modelImage;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb = 0x8 | 0x2 | 0x1 covers productImage and 0xe = 0x8 | 0x4 | 0x2 covers the zoom
            // item. Example: a change reported on the zoom item alone gives 0x4, so only leftImage
            // is rebound.
            if ((dirtyFlags & 0xbL) != 0) {
                // read model.image
                modelImage = (model != null) ? model.getProductImage() : null;
                updateRegistration(0, modelImage);
            }
            else {
                modelImage = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read model.imageZoom
                if (model != null) {
                    modelImageZoom = model.getPrisaRio();
                }
                // modelImageZoom starts as null, so with no model null is registered in slot 2,
                // which drops any listener on the previous item.
                updateRegistration(2, modelImageZoom);
            }
        }
        else {
            modelImage = null;
        }
        // 0x8 comes only from invalidateAll, so the content description is resolved on a full
        // bind, and only when getBuildSdkInt() is at least 4; setModel alone does not re-resolve
        // it.
        if ((dirtyFlags & 0x8L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.leftImage.setContentDescription(StringResolver.resolve(ResourceKey.ACCESSIBILITY_PRODUCT_DETAILS_ZOOM_IMAGE));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ImageViewBinderHelper.bind(this.leftImage, modelImageZoom);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ImageViewBinderHelper.bind(this.rightImage, modelImage);
        }
    }
}
