/*
 * Binds a card cell whose only dynamic content is one included layout. The card view in slot 1
 * includes that layout, which is stored in slot 2 and passed to the superclass as its included
 * binding. One local field, id 0, watches that included binding and sets bit 0x1 on change, while
 * invalidateAll sets 0x2. executeBindings binds no views of its own: it clears the bits and
 * flushes the included binding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

public class ViewReviewCellCardBindingImpl extends BaseProductBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Three slots: 0 is the root FrameLayout, 1 the CardView and 2 the included layout. No
        // views are mapped by id alone, so VIEW_IDS is null.
        INCLUDES = new IncludedLayouts(3);
        INCLUDES.setIncludes(1, new String[] {"view_review_cell_content"},
                new int[] {2},
                new int[] {ResourceIds.view_review_cell_content});
        VIEW_IDS = null;
    }

    // views

    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final CardView cardView;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public ViewReviewCellCardBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    private ViewReviewCellCardBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RatingBinding) bindings[2]
        );
        this.frameLayout = (FrameLayout) bindings[
                0];
        this.frameLayout.setTag(null);
        this.cardView = (CardView) bindings[
                1];
        this.cardView.setTag(null);
        setContainedBinding(this.included);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True if this binding's own bits are set or the included binding still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        included.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReviewCellModel((RatingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewCellModel(RatingBinding contentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.product2.TopPicksItemModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Clearing the bits without reading them is enough here, because the only bound content lives
     * in the included binding, which is flushed next.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.included);
    }
}
