/*
 * Wraps the gift card dialog layout. The constructor hands the parent class its views in slot
 * order 1 to 11, and the parent exposes them as fields. The only state is a dirty flag:
 * invalidateAll sets bit 1 and asks for a rebind, and executeBindings just clears it. So a pending
 * binding ends without touching any view.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.RoundedButtonView;
import com.norvabex.android.databinding.ViewGiftCardDialogBinding;

/**
 * view_gift_card_dialog has no variables; binding never changes its views.
 */
public class GiftCardDialogBinding extends ViewGiftCardDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings
     * runs, even before invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public GiftCardDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; the tagged views take slots 1 to 11 in layout order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private GiftCardDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (View) bindings[2], (ImageView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (View) bindings[6], (ImageView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (RoundedButtonView) bindings[11]);
        rootLayout = (LinearLayout) bindings[0];
        // Each view's data binding tag is cleared after mapping, since the tags were needed only
        // to find the views; setRootTag then makes this binding the root's tag.
        rootLayout.setTag(null);
        titleText.setTag(null);
        warningSection.setTag(null);
        badgeImage.setTag(null);
        footnoteText.setTag(null);
        captionText.setTag(null);
        helpSection.setTag(null);
        iconImage.setTag(null);
        valueText.setTag(null);
        labelText.setTag(null);
        findPinText.setTag(null);
        actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps no value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; nothing is bound.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
