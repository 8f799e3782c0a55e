/*
 * Binds a TextModel label into the message text of a small error row whose icon view is held by
 * the base class. Setting the label, or a change reported by the label, sets bit 0x1, and
 * invalidateAll sets 0x2. Either bit makes the next executeBindings pass hand the current label to
 * TextViewHolder.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewHolder;
import textview.TextModel;

/**
 * Binding of view_cart_error_message: the cart's error icon and the message set as its label.
 */
public class ProductCardBinding extends BaseImageBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root and slot 1 the message, found by tag; the icon is found by id.
        sViewsWithIds.put(com.norvabex.android.R.id.cart_error_icon, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView messageText;
    /** 0x1: the label changed, 0x2: full rebind. */
    private long dirtyFlags = -1L;

    public ProductCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array, placing tagged views by their tag and the icon by
        // its id; null means there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, used for the label; the icon at bindings[2] is handed
        // to the base class.
        super(bindingComponent, root, 1, (ImageView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        // Flags start as 0x2 so the first pass writes the message even if no label has been set
        // yet, in which case mLabel is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (7 == variableId) {
            setLabel((TextModel) variable);
            return true;
        }
        return false;
    }

    public void setLabel(@Nullable TextModel label) {
        // Moves observable slot 0 onto the new label, so its later changes come back through
        // onFieldChange as slot 0.
        updateRegistration(0, label);
        this.mLabel = label;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other slot or field id is ignored and triggers no rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 0x3L) != 0) {
            TextViewHolder.bind(this.messageText, mLabel);
        }
    }
}
