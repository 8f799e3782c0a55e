/*
 * Keeps a row's container, price text and underlined title in step with an observable
 * CloseAccountPromoBase model and the two child models it returns. Setting the model, or a change
 * notice from any observed object, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes the flags and clears them, re-reads only the child models whose bits
 * are set, moves the listeners onto them and rebinds only the affected views. Bit 1 tracks the
 * prompt RowModel, bit 2 the model, bit 4 the title TextModel and bit 8 a full invalidation.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewBinderHelper;
import app.binding2.UnderlinedTextBinderHelper;
import app.binding2.ViewBinding;
import closeaccount.CloseAccountPromoBase;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import app.row.RowModel;
import textview.TextModel;

public class PriceRowBinding extends ViewCloseAccountSectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView priceView;
    private final UnderlinedTextView titleView;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to the full-invalidation bit 8.
     */
    private long mDirtyFlags = -1L;

    public PriceRowBinding(DataBindingComponent bindingComponent, View root) {
        // The root is scanned into three slots: 0 is the container, 1 the price text and 2 the
        // underlined title. Because there is no id map, all three are found by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PriceRowBinding(DataBindingComponent bindingComponent, View root, Object[] objArray) {
        super(bindingComponent, root, 3, (LinearLayout) objArray[0]);
        // Each tag the scan relied on is cleared once the view has been taken from the array.
        container.setTag(null);
        priceView = (TextView) objArray[1];
        priceView.setTag(null);
        titleView = (UnderlinedTextView) objArray[2];
        titleView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings re-reads both child models and
        // fills all three views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableIdIndex, Object variable) {
        // Only variable id 7 is accepted; any other id returns false so the caller knows this
        // binding does not hold it.
        if (7 == variableIdIndex) {
            setModel((CloseAccountPromoBase) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(CloseAccountPromoBase model) {
        // Registration slot 1 moves the change listener from the old model to the new one, so
        // later notices from it reach onFieldChange as case 1.
        updateRegistration(1, model);
        this.mModel = model;
        synchronized (this) {
            // Bit 2 makes the next pass re-read both child models and rebind the container.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int variableIdIndex, Object obj, int fieldy) {
        // The case numbers are the registration slots: 0 is the prompt RowModel, 1 the model and 2
        // the title TextModel.
        switch (variableIdIndex) {
            case 0: {
                return onPriceChanged((RowModel) obj, fieldy);
            }
            case 1: {
                return onItemChanged((CloseAccountPromoBase) obj, fieldy);
            }
            case 2: {
                return onLabelChanged((TextModel) obj, fieldy);
            }
        }
        return false;
    }

    private boolean onPriceChanged(RowModel obj, int fieldy) {
        // Only field id 0 marks the prompt dirty; any other field id returns false and leaves the
        // views untouched, and the two handlers below follow the same rule.
        if (fieldy == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemChanged(CloseAccountPromoBase obj, int fieldy) {
        if (fieldy == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelChanged(TextModel obj, int fieldy) {
        if (fieldy == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a notice that arrives while views
            // are being bound sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RowModel priceItemPriceRowModel = null;
        TextModel priceLabelTextModel = null;
        CloseAccountPromoBase model = this.mModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is 1|2|8, so the prompt is re-read when it changed, when the model was replaced
            // or on a full invalidation. With a null model it stays null, and updateRegistration
            // drops the old listener.
            if ((dirtyFlags & 0xbL) != 0) {
                if (model != null) {
                    priceItemPriceRowModel = model.getPrompt();
                }
                updateRegistration(0, priceItemPriceRowModel);
            }
            // 0xe is 2|4|8, the same rule applied to the title TextModel.
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    priceLabelTextModel = model.getTitle();
                }
                updateRegistration(2, priceLabelTextModel);
            }
        }
        // Rebind only the views whose models are marked dirty.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBinding.bind(this.container, model);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: a notice from the prompt alone gives flags 1, which matches 0xb but not 0xe
            // or 0xa, so only titleView is rebound. The title TextModel drives priceView, and the
            // prompt RowModel drives titleView.
            TextViewBinderHelper.bind(this.priceView, priceLabelTextModel);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            UnderlinedTextBinderHelper.bind(this.titleView, priceItemPriceRowModel);
        }
    }
}
