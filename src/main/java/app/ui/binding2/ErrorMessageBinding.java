/*
 * Sets the no-internet message on the single TextView of a merge layout. A merge layout has no
 * single root, so the constructor takes the root views, maps them into one slot and tags all of
 * them. There are no variables and no observed fields, so one dirty bit drives everything:
 * invalidateAll sets it, and executeBindings clears it and writes the resolved text.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.di4.ResourceKey;
import strings.StringResolver;

/**
 * Binding of view_no_internet, a merge layout whose single TextView NoInternetView inflates into
 * itself: the text is the translated "no internet" message.
 */
public class ErrorMessageBinding extends ViewNoInternetBinding {

    /**
     * Both maps are null because there are no includes and no views looked up by id, so
     * mapBindings places the TextView by its binding tag alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public ErrorMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }

    private ErrorMessageBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[0]
            );
        this.mText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id reports true and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The message is read again on each full invalidation, so a language change shows after
        // invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.mText, StringResolver.resolve(ResourceKey.ERROR_NO_INTERNET));
        }
    }
}
