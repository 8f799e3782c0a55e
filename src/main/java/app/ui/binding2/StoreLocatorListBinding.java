/*
 * Binds a header row whose single text view shows the resolved STORE_LOCATOR_SHOW_LIST string;
 * there are no variables or observed fields. The text is written in executeBindings only while
 * invalidateAll's bit 0x1 is pending, so a resolved string that changes later shows only after
 * another invalidateAll.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StoreLocatorListBinding extends ItemStoreHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    // views
    private final LinearLayout rootLayout;
    private  long mDirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIds = null;
    }

    public StoreLocatorListBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, the root LinearLayout at 0 and the text view at 1, both taken from tags, so
        // no id map is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    private StoreLocatorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.textView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, which writes the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any id, though no variable is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so hasPendingBindings turns false once the pass
            // starts.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.textView, StringResolver.resolve(ResourceKey.STORE_LOCATOR_SHOW_LIST));
        }
    }
}
