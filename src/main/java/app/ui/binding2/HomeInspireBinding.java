/*
 * Shows one fixed text, resolved through StringResolver with the HOME_INSPIRE_DOLLARS key, in the
 * label it passes to InfoTextBinding. Nothing is observed and setVariable stores nothing. The
 * constructor's invalidateAll sets bit 0x1, and executeBindings writes the text while that bit is
 * set and then clears it, so the text is written again only after another invalidateAll.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di4.ResourceKey;
import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringResolver;

public class HomeInspireBinding extends InfoTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray includedViewIds = null;

    public HomeInspireBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the label at index 0, found by its binding tag, which the constructor clears.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, includedViewIds));
    }
    private HomeInspireBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // For example, the constructor's invalidateAll leaves 0x1 pending. The first pass writes
        // the text and clears the bits, and later passes skip the write.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.label, StringResolver.resolve(ResourceKey.HOME_INSPIRE_DOLLARS));
        }
    }
    /**
     * Holds all ones until the constructor's invalidateAll replaces it with 0x1.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
