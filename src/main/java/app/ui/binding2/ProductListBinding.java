/*
 * Binds a BadgeSectionPresenter to a list layout: its badges label is shown in emptyText, while
 * the recycler view found by id is handed to RecyclerViewBinding. setViewModel registers the
 * presenter as local field 1 and marks it dirty. executeBindings then reads the label and
 * registers that TextModel as local field 0, so later changes to the label also trigger a rebind.
 * Finally it binds the label through TextViewBinderHelper.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.badge.BadgeSectionPresenter;
import app.binding2.TextViewBinderHelper;
import app.resources4.ResourceIdBlockA;
import com.norvabex.android.common.view.SaqRecyclerView;
import textview.TextModel;

public class ProductListBinding extends RecyclerViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIdBlockA.list, 2);
    }

    /**
     * Bits: 0x1 is the title TextModel, 0x2 the presenter and 0x4 invalidate-all. The value -1
     * keeps all bits set until the first pass.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout productListLayout;
    @NonNull
    private final TextView emptyText;

    public ProductListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private ProductListBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // There are 2 local observable fields, ids 0 and 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (SaqRecyclerView) bindings[2]
                );
        this.productListLayout = (LinearLayout) bindings[0];
        this.productListLayout.setTag(null);
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);

        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone is enough because the only mask tested in executeBindings, 0x7, includes
            // it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((TextModel) object, fieldId);
            case 1 :
                return onChangeListViewModel((BadgeSectionPresenter) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BadgeSectionPresenter viewModel) {
        // Moves the change listener to the new presenter, or drops it for null, before storing the
        // presenter.
        updateRegistration(1, viewModel);

        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }

        // Tells observers that variable 7 changed, then schedules a rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((BadgeSectionPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeTitleText(TextModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeListViewModel(BadgeSectionPresenter viewModel, int fieldId) {
        // Only field id 0 marks the presenter dirty; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
        BadgeSectionPresenter vm = mViewModel;
        TextModel titleTextTitle = null;
        // Any of the three bits triggers a re-read of the label. For example, a title-only change
        // (0x1) still re-reads getBadgesLabel from the presenter and re-registers field 0. With a
        // null presenter the label is null, field 0 is unregistered, and emptyText is bound with
        // null.
        if ((dirtyFlags & 0x7L) != 0L) {
            if (vm != null) {
                titleTextTitle = vm.getBadgesLabel();
            }
            updateRegistration(0, titleTextTitle);
        }
        // Uses the same mask as the read, so emptyText is only updated in a pass that produced a
        // fresh value.
        if ((dirtyFlags & 0x7L) != 0L) {
            TextViewBinderHelper.bind(this.emptyText, titleTextTitle);
        }
    }
}
