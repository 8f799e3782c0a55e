/*
 * Tracks a single full-rebind bit and writes nothing to any view. The constructor looks up six
 * views by ID into slots 1 to 6, keeps the root ConstraintLayout from slot 0, passes the others to
 * ActivityRecipeDetailBinding and schedules a rebind. executeBindings only clears the bit, so a
 * rebind changes only what hasPendingBindings reports.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

import app.resources4.ViewIds;

/**
 * Binds no data. It maps the pager screen's toolbar, pager, progress bar, guideline and divider
 * into ActivityRecipeDetailBinding.
 */
public class MainPagerBinding extends ActivityRecipeDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Each number decides where that view lands in the bindings array the constructor casts
        // from. For example, the toolbar at 3 becomes the last super argument, so changing a
        // number here means changing the matching cast too.
        viewIds.put(ViewIds.main_pager_guideline, 1);
        viewIds.put(ViewIds.main_pager_divider, 2);
        viewIds.put(ViewIds.main_pager_toolbar, 3);
        viewIds.put(ViewIds.main_pager_view_pager, 4);
        viewIds.put(ViewIds.main_pager_container, 5);
        viewIds.put(ViewIds.main_pager_progress, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public MainPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: index 0 for the root layout and 1 to 6 from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private MainPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The sixth argument is null because this layout has no view for that ActivityRecipeDetailBinding
        // field, so the field stays null.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (FrameLayout) bindings[5]
            , (AccessibleMaterialProgressBar) bindings[6]
            , (Guideline) bindings[1]
            , (ViewPager2) bindings[4]
            , null
            , (ToolbarView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Slot 0 is not in viewIds, so the root is found by its binding tag, which is cleared
        // here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings returns true until the first
        // executeBindings clears it.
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
        // There is nothing to write to any view, and clearing the bits is all hasPendingBindings
        // needs in order to return false.
        synchronized(this) {
            this.dirtyFlags = 0;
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
