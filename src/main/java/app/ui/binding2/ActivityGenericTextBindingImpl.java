/*
 * Binds a layout with an app bar, a toolbar and a title text inside a frame root, and exposes
 * those views as fields without binding any variable. The public constructor scans the root once
 * with mapBindings into a four-slot array. The private constructor casts each slot to its view
 * type, and invalidateAll then schedules the first pass. With no variable or observable bound, a
 * binding pass only clears the dirty flags.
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

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;

import app.resources4.ResourceIdBlockA;

public class ActivityGenericTextBindingImpl extends ActivityGenericTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityGenericTextBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots hold the root frame at index 0 and the three id-mapped views at indexes 1
        // to 3, as listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityGenericTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[3]
                , (ToolbarView) bindings[2]
        );
        // Clears the layout tag that mapBindings used to find the root; setRootTag then attaches
        // this binding to the root view.
        frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        // These indexes must match the casts in the private constructor; changing one without the
        // other makes the cast fail at inflation.
        viewsWithIds.put(ResourceIdBlockA.appBar, 1);
        viewsWithIds.put(ResourceIdBlockA.toolbar, 2);
        viewsWithIds.put(ResourceIdBlockA.titleView, 3);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so a pass only takes and clears the flags, which makes
        // hasPendingBindings return false afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
