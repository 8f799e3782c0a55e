/*
 * Keeps a barcode card in sync with a BarcodeData object. setBarcodeData stores the model, marks
 * it dirty and asks for a rebind. executeBindings later reads the barcode value, caption and image
 * from that model and pushes each one into its view. A long dirtyFlags bit set, guarded by
 * synchronized(this), records what changed: bit 1 is the barcode value, bit 2 the caption, bit 4
 * the image, bit 8 the BarcodeData itself and bit 16 everything. The nested models are observed
 * through local field slots 0 to 3, so their change callbacks set the matching bit and only the
 * affected views are rebound.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.view.BarcodeView;

import app.binding2.BarcodeBinderHelper;
import app.binding2.ClickableViewBinder;
import app.binding2.TextViewBinderHelper;
import app.ui.binding.BindingAdapters;
import barcode.BarcodeData;
import textview.TextModel;
import app.ui.properties.BindableComponent;

public class BarcodeCardBinding extends BarcodeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags;

    public BarcodeCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the inflated view tree and fills a four-slot array by index. The
        // constructor below reads indexes 0 to 3 of it, so the layout must yield those four views
        // in that order.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private BarcodeCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 4, (BarcodeView) bindings[2], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[3]);
        // Starts with every bit set until invalidateAll below replaces the value with the
        // full-rebind bit 16, so the first executeBindings binds every view.
        this.dirtyFlags = -1;
        // Clears the layout tags that mapBindings used to find these views; from here on the views
        // are reached through the fields.
        this.barcodeView.setTag(null);
        this.container.setTag(null);
        this.barcodeImage.setTag(null);
        this.barcodeText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Handles slot 3, the BarcodeData. Only field id 0, a change of the whole object, sets bit 8.
     * Notifications for any other field id return false and leave the flags alone.
     */
    private boolean onChangeDetails(BarcodeData headerViewModel, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Handles slot 1, the caption TextModel; a whole-object change sets bit 2, so only barcodeText
     * is rebound.
     */
    private boolean onChangeCaption(TextModel textModel, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Handles slot 2, the image BindableComponent; a whole-object change sets bit 4, so only
     * barcodeImage is rebound.
     */
    private boolean onChangeBarcode(BindableComponent bindableComponent, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Handles slot 0, where the barcode value TextModel is registered; a whole-object change sets
     * bit 1, so only barcodeView is rebound.
     */
    private boolean onChangeImage(TextModel textModel, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        switch (i) {
            case 0:
                return onChangeImage((TextModel) obj, fieldId);
            case 1:
                return onChangeCaption((TextModel) obj, fieldId);
            case 2:
                return onChangeBarcode((BindableComponent) obj, fieldId);
            case 3:
                return onChangeDetails((BarcodeData) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (7 != i) {
            return false;
        }
        setBarcodeData((BarcodeData) obj);
        return true;
    }

    @Override
    public void setBarcodeData(@Nullable BarcodeData headerViewModel) {
        updateRegistration(3, headerViewModel);
        this.barcodeData = headerViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits and triggers another pass instead of being lost.
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BarcodeData headerViewModel = this.barcodeData;
        TextModel barcodeValue = null;
        TextModel caption = null;
        BindableComponent bindableComponent = null;
        // Each nested value is re-read and re-registered only when its own bit, bit 8 or bit 16 is
        // set. With a null headerViewModel every value stays null, and registering null releases
        // the old nested observer.
        if ((31 & j) != 0) {
            // Example: a caption change sets only bit 2. Then j & 25 = 0 skips this block, j & 26
            // = 2 re-reads the caption, and only barcodeText is rebound below.
            if ((j & 25) != 0) {
                if (headerViewModel != null) {
                    barcodeValue = headerViewModel.getBarcodeValue();
                }
                updateRegistration(0, barcodeValue);
            }
            if ((j & 26) != 0) {
                if (headerViewModel != null) {
                    caption = headerViewModel.getCaption();
                }
                updateRegistration(1, caption);
            }
            if ((j & 28) != 0) {
                if (headerViewModel != null) {
                    bindableComponent = headerViewModel.getImage();
                }
                updateRegistration(2, bindableComponent);
            }
        }
        if ((25 & j) != 0) {
            BarcodeBinderHelper.bind(this.barcodeView, barcodeValue);
        }
        // Mask 24 is bit 8 or 16: the container gets the whole model only when the model is
        // replaced or everything is invalidated, not when a nested value changes.
        if ((j & 24) != 0) {
            ClickableViewBinder.bind(this.container, headerViewModel);
        }
        if ((28 & j) != 0) {
            BindingAdapters.bindImageResource(this.barcodeImage, bindableComponent);
        }
        if ((26 & j) != 0) {
            TextViewBinderHelper.bind(this.barcodeText, caption);
        }
    }
}
