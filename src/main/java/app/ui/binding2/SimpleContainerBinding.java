/*
 * Concrete binding that pushes an ItemModel into one FrameLayout through ViewBinding.bind.
 * setItem, or a change reported by the observed item, sets dirty bits and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and rebinds the container when
 * either bit is set. The constructor's invalidateAll makes sure the first pass runs even if no
 * item is ever set.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBinding;
import item.ItemModel;

/**
 * Binding of view_delivery_placeholder: a plain container that shows the ItemModel set on it (the
 * delivery screens put their loading placeholder there).
 */
public class SimpleContainerBinding extends BaseItemBinding {

    @NonNull
    private final FrameLayout container;
    /** 0x1: the item changed, 0x2: full rebind. */
    private long dirtyFlags = -1L;

    public SimpleContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one tagged view, the container, into bindings[0]. No includes and no id table are
        // passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private SimpleContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops the initial -1, so only the full-rebind bit
            // remains.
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
            setItem((ItemModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemModel item) {
        // The slot 0 listener moves to the new item, or is removed when the item is null. The
        // rebind still runs and binds null.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (fieldId 0) from slot 0 dirty the item. Anything else returns
        // false, so no rebind follows.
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
            ViewBinding.bind(this.container, mItem);
        }
    }
}
