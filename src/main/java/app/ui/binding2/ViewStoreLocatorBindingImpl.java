/*
 * Binds a store-locator screen whose only data-driven work is setting the content description of
 * one image view. Views for the toolbar, search field, results list and progress bar are found by
 * id, and the root and image by binding tags; all are handed to the superclass. One observed local
 * field watches a toolbar-scroll binding. executeBindings acts only on the full-rebind bit, so the
 * description is written on the first pass and after invalidateAll. A change reported through the
 * observed field clears its bit without updating any view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.storelocator.StoreTouchThroughPaddingRecyclerView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

public class ViewStoreLocatorBindingImpl extends ViewStoreLocatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2 to 5; slot 0 is the root and slot 1 the tagged image, giving the six
        // slots scanned by mapBindings.
        sViewsWithIds.put(com.norvabex.android.R.id.toolbar, 2);
        sViewsWithIds.put(com.norvabex.android.R.id.search_text, 3);
        sViewsWithIds.put(com.norvabex.android.R.id.results_layout, 4);
        sViewsWithIds.put(com.norvabex.android.R.id.max_progress, 5);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public ViewStoreLocatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewStoreLocatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the observable handled in onFieldChange case 0.
        super(bindingComponent, root, 1
            , null
            , null
            , (ImageView) bindings[1]
            , (AccessibleMaterialProgressBar) bindings[5]
            , (FrameLayout) bindings[2]
            , (AutoCompleteTextView) bindings[3]
            , (StoreTouchThroughPaddingRecyclerView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mImage.setTag(null);
        setRootTag(root);
        // Leaves only bit 1 set, the one bit executeBindings acts on.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
            // No variable ids are matched; every call returns true and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccessibilityModel((ToolbarScrollBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccessibilityModel(ToolbarScrollBinding AccessibilityModel, int fieldId) {
        // Only property id 0 sets bit 0; other ids return false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            // The description is applied only when getBuildSdkInt reports 4 or higher; otherwise
            // the image keeps whatever description it already had.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.mImage.setContentDescription(strings.StringResolver.resolve(app.di4.ResourceKey.ACCESSIBILITY_CLEAR_TEXT));
            }
        }
    }
    // Bit 0: included layout changed, bit 1: full rebind.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
