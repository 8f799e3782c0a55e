/*
 * Binds a screen made of a coordinator root, app bar, toolbar and content frame, whose only
 * data-driven part is an included view_store_detail layout. The constructor maps views by tag and
 * id into a bindings array, hands them to the base class, and adopts the included binding so that
 * it rebinds with this one. invalidateAll, hasPendingBindings and executeBindings each forward to
 * that included binding. The flags here only record a full invalidation or a change reported for
 * local field 0.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.R;

public class ActivityStoreLocatorStandaloneBindingImpl extends ToolbarPagerBindingBase {

    /**
     * The include table is sized for six slots, and slot 1, the frame, hosts view_store_detail,
     * whose binding is stored in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[] {"view_store_detail"},
                new int[] {2},
                new int[] {R.layout.view_store_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.toolbarView, 4);
        sViewsWithIds.put(R.id.contentFrame, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public ActivityStoreLocatorStandaloneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the size of the bindings array: index 0 is the coordinator root, 1 the frame
        // holding the include, 2 the included binding, and 3 to 5 the app bar, toolbar and content
        // frame found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityStoreLocatorStandaloneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (app.ui.binding2.ToolbarScrollBinding) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (com.norvabex.android.common.view.ToolbarView) bindings[4]
            );
        // Makes the included binding defer its rebinds to this binding, which then runs them
        // through executeBindingsOn.
        setContainedBinding(this.toolbarInclude);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit above the single field flag, so it marks a full refresh and is
                // never confused with a change to local field 0.
                mDirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStoreHeader((app.ui.binding2.ToolbarScrollBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoreHeader(app.ui.binding2.ToolbarScrollBinding StoreHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(toolbarInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): storeHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
