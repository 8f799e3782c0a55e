/*
 * The public constructor maps the inflated tree into five slots, hands slots 1 to 4 to the base
 * class and keeps slot 0 as the root CoordinatorLayout. invalidateAll sets one dirty bit and
 * requests a rebind. hasPendingBindings reads that bit and executeBindings clears it, each under
 * the instance lock, so the three agree on whether a pass is due.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.R;
import com.norvabex.android.common.view.ToolbarView;

import android.widget.FrameLayout;

/**
 * Binding of activity_fragment: an app bar with its toolbar over two frames that host fragments.
 * Every view is found by id and nothing is bound, so a pass only clears the pending flag.
 */
public class ActivityFragmentBindingImpl extends ActivityFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index in the bindings array. Slot 0 is left for the root, which
        // mapBindings finds by its tag rather than by id.
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.topContainer, 3);
        sViewsWithIds.put(R.id.bottomContainer, 4);
    }

    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * Starting at -1 sets every bit, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[3]
            , (ToolbarView) bindings[2]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // The root's tag was only needed to find it during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, because it requests a rebind of this object.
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
        // Returns true for any id even though nothing is stored, so a caller cannot use the result
        // to detect an unknown variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields, so no field change is ever reported
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
