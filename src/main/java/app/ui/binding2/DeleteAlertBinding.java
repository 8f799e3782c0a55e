/*
 * Binds a delete alert whose two texts come from StringResolver keys: the cancel button label and
 * the delete alert title. Only invalidateAll sets a dirty bit. The texts are therefore written on
 * the first pass after construction and again only after another invalidateAll.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di4.ResourceKey;
import strings.StringResolver;
import app.resources4.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.norvabex.android.common.view.RoundedButtonView;

/**
 * Delete alert with two texts taken from StringResolver. Nothing is observed.
 */
public class DeleteAlertBinding extends CheckoutFooterBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Bit 1 is the only meaning. -1 marks the binding pending until the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mContainer;

    static {
        VIEW_ID_MAP.put(ViewIds.delete_alert_message, 3);
        VIEW_ID_MAP.put(ViewIds.delete_alert_button, 4);
    }

    public DeleteAlertBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The superclass is given 0 local fields, so no callback can arrive here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts every variable id and returns true without storing the value, since executeBindings
     * reads only string resources.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Strings are resolved at bind time, so a later invalidateAll picks up whatever
        // StringResolver returns then.
        if ((dirtyFlags & 1) != 0) {
            TextViewBindingAdapter.setText(this.footer, StringResolver.resolve(ResourceKey.CANCEL_BUTTON));
            TextViewBindingAdapter.setText(this.title, StringResolver.resolve(ResourceKey.MANAGE_INSPIRE_CARD_DELETE_ALERT_TITLE));
        }
    }

    private DeleteAlertBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 3 and 4 are the message view and button found by id, slots 1 and 2 are tagged text
        // views, and slot 0 is the LinearLayout container.
        super(bindingComponent, view, 0, (TextView) bindings[2], (RoundedButtonView) bindings[4], (TextView) bindings[3], (TextView) bindings[1]);
        this.footer.setTag(null);
        this.title.setTag(null);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
