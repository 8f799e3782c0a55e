/*
 * Binds a frame layout that includes the view_all_top_picks layout, exposed through the base class
 * as header, and forwards a ProductDetailViewBase view model into it. Change reports on local
 * field 0 (the view model) and field 1 (the included binding) set dirty bits 0 and 1, and bit 2
 * marks a full rebind. Invalidation and pending checks are passed on to the child, and each
 * executeBindings pass hands the view model down when needed, then runs the child's own bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product2.ProductDetailViewBase;
import app.ids2.LayoutIds;

public class ViewAllTopPicksFragmentBindingImpl extends ListItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);

    private static final SparseIntArray viewIdToIndex = null;
    private final FrameLayout rootLayout;
    private long dirtyFlags;

    static {
        // The include sits under the root view at slot 0, and its binding lands at slot 1, which
        // the constructor casts to RecyclerSectionBinding.
        includes.setIncludes(0, new String[]{"view_all_top_picks"}, new int[]{1}, new int[]{LayoutIds.view_all_top_picks});
    }

    public ViewAllTopPicksFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdToIndex));
    }

    private ViewAllTopPicksFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (RecyclerSectionBinding) bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks this binding as the child's container, so rebinds the child requests are driven
        // through this parent.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one has any, so a clean
        // parent still reports a dirty child.
        return this.header.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModel((ProductDetailViewBase) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeTopPicksItems((RecyclerSectionBinding) object, fieldId);
    }

    private boolean onChangeViewModel(ProductDetailViewBase ViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeTopPicksItems(RecyclerSectionBinding TopPicksItems, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 != variableId) {
            return false;
        }
        setViewModel((ProductDetailViewBase) variable);
        return true;
    }

    @Override
    public void setViewModel(ProductDetailViewBase ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductDetailViewBase ViewModel = this.mViewModel;
        // Mask 5 is bit 0 (view model set or changed) plus bit 2 (full rebind). A change reported
        // only by the included binding (bit 1) skips setViewModel, but the child's bindings still
        // run below.
        if ((j & 5) != 0) {
            this.header.setViewModel(ViewModel);
        }
        executeBindingsOn(this.header);
    }
}
