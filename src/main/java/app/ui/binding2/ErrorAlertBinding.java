/*
 * Shows a fixed error alert inside a FrameLayout container: a title and a message, both taken from
 * StringResolver with fixed resource keys. Nothing is observed and no variables are stored, so the
 * only dirty bit is 0x1, set by invalidateAll. executeBindings writes both texts when that bit is
 * set and clears the bits.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di4.ResourceKey;
import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringResolver;

public class ErrorAlertBinding extends TextOnlyBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray includedViewIds = null;
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final TextView titleView;

    public ErrorAlertBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 3 slots: the container at 0, the title at 1 and, at 2, the label
        // passed to TextOnlyBinding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, includedViewIds));
    }
    private ErrorAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change notification can
        // mark this binding dirty.
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId,@Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs once after each invalidateAll. Both texts are resolved again each time, so a later
        // rebind picks up whatever StringResolver returns at that moment.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, StringResolver.resolve(ResourceKey.ERROR_ALERT_TITLE));
            TextViewBindingAdapter.setText(this.label, StringResolver.resolve(ResourceKey.ERROR_UNKNOWN_ERROR));
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
