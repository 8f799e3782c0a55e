/*
 * Binding for a static layout: a scroll view holding a title, subtitle, body text and a button. It
 * has no variables and observes nothing, so a pass only clears the dirty flag. The four inner
 * views are found by their ids and handed to the base class, and the scroll view at index 0 is the
 * root.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.RoundedButtonView;

import app.resources4.ViewIds;

public class ViewShowInspireCardExplanationBindingImpl extends ViewShowInspireCardExplanationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The four ids map to indices 1 to 4 of the mapBindings array. With the root at index 0,
        // that makes five slots.
        sViewsWithIds.put(ViewIds.titleText, 1);
        sViewsWithIds.put(ViewIds.subtitleText, 2);
        sViewsWithIds.put(ViewIds.bodyText, 3);
        sViewsWithIds.put(ViewIds.button, 4);
    }
    // views
    @NonNull
    private final ScrollView scrollView;

    private long mDirtyFlags = -1;
    public ViewShowInspireCardExplanationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewShowInspireCardExplanationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, since nothing is ever registered.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (RoundedButtonView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit serves as the whole dirty state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every id and stores nothing.
            return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Only clears the flag so hasPendingBindings turns false; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
