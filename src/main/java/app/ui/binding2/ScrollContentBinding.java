/*
 * Hosts the included view_home_content binding inside a scroll view, next to a progress bar, and
 * binds no data of its own. Lifecycle calls reach the child: invalidateAll resets both this
 * binding's flags and the child's, hasPendingBindings checks both, and executeBindings clears the
 * flags and runs the child's bindings. Bit 1 marks a whole-object change on slot 0 and bit 2 a
 * full rebind.
 */
package app.ui.binding2;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.SaqNestedScrollView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;

@SuppressLint({"RestrictedApi"})
public class ScrollContentBinding extends LoadingIndicatorBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Four view slots. The include puts the home content layout inside the view at index 1,
        // the scroll view, and stores its binding at index 2. The progress bar is found by id at
        // index 3.
        sIncludes.setIncludes(1, new String[]{"view_home_content"}, new int[]{2}, new int[]{ResourceIds.view_home_content});
        sViewsWithIds.put(ResourceIdBlockA.home_progress_bar, 3);
    }

    private long dirtyFlags;

    @NonNull
    private final FrameLayout container;

    @NonNull
    private final SaqNestedScrollView scrollView;

    public ScrollContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ScrollContentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 1 matches the single observer slot handled by
        // onChangeContentModel.
        super(bindingComponent, view, 1, (HomeOffersBinding) bindings[2], (AccessibleMaterialProgressBar) bindings[3]);
        this.dirtyFlags = -1;
        // Links the included binding as a child of this one before any bindings run.
        setContainedBinding(this.contentLayout);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.scrollView = (SaqNestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // Only field id 0 sets bit 1; other field ids return false and leave the flags untouched.
    private boolean onChangeContentModel(HomeOffersBinding contentModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        switch (i) {
            case 0:
                return onChangeContentModel((HomeOffersBinding) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id without storing anything; executeBindings reads no variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because no view here depends on them; only the
        // child's bindings run.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.contentLayout);
    }
}
