/*
 * Shows one LabelPair as two text rows. setInfo registers the pair in observed slot 0, stores it
 * and marks bit 1, and a whole-object change notice from the pair marks bit 1 again. invalidateAll
 * replaces the flags with 2. executeBindings takes a snapshot of the flags, clears them, and
 * rewrites both texts when either bit is set.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewBinderHelper;
import app.ui.binding2.CheckoutRowBinding;
import app.ui.form.LabelPair;

/**
 * recipe_vertical_preping_info_view: one info row, the pair's title label over its value label.
 * Bits: 1 = the pair, 2 = full rebind.
 */
public class RecipeVerticalPrepingInfoBinding extends CheckoutRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView valueText;
    private long mDirtyFlags = -1L;

    public RecipeVerticalPrepingInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, slots 1 and 2 the two texts in layout order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecipeVerticalPrepingInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one observed slot is where setInfo registers the pair.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.valueText = (TextView) bindings[2];
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The pair cannot be set by variable id; it only arrives through setInfo.
        return false;
    }

    @Override
    public void setInfo(LabelPair info) {
        updateRegistration(0, info);
        this.mInfo = info;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the data binding's BR._all, which is sent when the whole pair reports a
        // change; notices for single properties are ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LabelPair info = mInfo;
        // Example: invalidateAll and then setInfo leave flags 2 | 1 = 3, and 3 & 3 is non-zero, so
        // one pass writes both texts.
        if ((dirtyFlags & 3L) != 0) {
            // A null pair still rebinds: null goes to the helper for both labels instead of the
            // writes being skipped.
            TextViewBinderHelper.bind(titleText, info != null ? info.getTitleLabel() : null);
            TextViewBinderHelper.bind(valueText, info != null ? info.getValueLabel() : null);
        }
    }
}
