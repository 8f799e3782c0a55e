/*
 * Binds a ProfileModel to a preferred-products section. The model's preferred-products label goes
 * into a text view, and the model itself is passed to ViewBinding.bind for the bottom container.
 * Bit 1 tracks the label TextModel on slot 0, bit 2 the ProfileModel on slot 1, and bit 4 is the
 * full rebind set by invalidateAll. Replacing or changing the model refreshes both views; a change
 * to the label alone refreshes only the text.
 */
package app.ui.binding2;

import android.annotation.SuppressLint;
import com.norvabex.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.SaqRecyclerView;

import app.binding2.TextViewBinderHelper;
import app.binding2.ViewBinding;
import app.badge.ProfileModel;
import textview.TextModel;

@SuppressLint({"RestrictedApi"})
public class ViewPurchaseProfilePreferredProductsBindingImpl extends ViewPurchaseProfilePreferredProductsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The recycler view is found by id at index 3; indexes 0 to 2 are the two containers and
        // the label, read in the constructor below.
        sViewsWithIds.put(R.id.list_item_recycler_view, 3);
    }

    private long dirtyFlags;
    private final LinearLayout topContainer;
    private final LinearLayout bottomContainer;
    private final TextView label;

    public ViewPurchaseProfilePreferredProductsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ViewPurchaseProfilePreferredProductsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Only the recycler view goes to the superclass; the other three views are kept in private
        // fields here. The local field count of 2 covers the label and model slots.
        super(bindingComponent, view, 2, (SaqRecyclerView) bindings[3]);
        this.dirtyFlags = -1;
        this.topContainer = (LinearLayout) bindings[0];
        this.topContainer.setTag(null);
        this.bottomContainer = (LinearLayout) bindings[1];
        this.bottomContainer.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // Handles slot 1, the ProfileModel. A whole-object change sets bit 2, which re-reads the label
    // and rebinds the bottom container.
    private boolean onChangeViewModel(ProfileModel productsItem, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    // Handles slot 0, the label TextModel; bit 1 reaches only the label text.
    private boolean onChangeText(TextModel textModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        switch (i) {
            case 0:
                return onChangeText((TextModel) obj, fieldId);
            case 1:
                return onChangeViewModel((ProfileModel) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (7 != i) {
            return false;
        }
        setViewModel((ProfileModel) obj);
        return true;
    }

    @Override
    public void setViewModel(@Nullable ProfileModel productsItem) {
        // Registers the new model on slot 1 first, so its notifications reach onChangeViewModel;
        // null unregisters the old one.
        updateRegistration(1, productsItem);
        this.viewModel = productsItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileModel productsItem = this.viewModel;
        TextModel textModel = null;
        // Mask 7 includes every bit, so the label is re-read and re-registered on any change. With
        // a null model it stays null and the old label's observer is dropped. Example: a label
        // change sets j = 1, so j & 6 = 0 skips the bottom container and only the label is
        // rebound.
        if ((j & 7) != 0) {
            if (productsItem != null) {
                textModel = productsItem.getPreferredProductsLabel();
            }
            updateRegistration(0, textModel);
        }
        if ((j & 6) != 0) {
            // Runs on bit 2 or 4 and passes the model even when it is null.
            ViewBinding.bind(this.bottomContainer, productsItem);
        }
        if ((j & 7) != 0) {
            TextViewBinderHelper.bind(this.label, textModel);
        }
    }
}
