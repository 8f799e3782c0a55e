/*
 * Binds a reviews screen: a FrameLayout container hosting one included all-reviews layout, whose
 * header is fed from a ReportReviewModel. Setting the model registers it in slot 1 and marks 0x2,
 * and changes in the included binding arrive on slot 0 as 0x1. executeBindings pushes the model
 * into the include's header only when a model change or a full refresh calls for it, then runs the
 * include's pending work.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources4.ResourceIds;
import app.review3.ReportReviewModel;

public class ReviewsBinding extends ReviewsBindingBase {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Two slots: 0 is the container, which hosts the include placed at slot 1.
        includes = new IncludedLayouts(2);
        includes.setIncludes(0, new String[]{"view_all_reviews"}, new int[]{1}, new int[]{ResourceIds.view_all_reviews});
        viewIds = null;
    }

    /**
     * Bits: 0x1 included binding changed, 0x2 model set or changed, 0x4 full refresh.
     */
    private long dirtyFlags = -1;

    public ReviewsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private ReviewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, 0 and 1, matching onFieldChange.
        super(bindingComponent,
                root, 2

                , (ViewAllReviewsBinding) bindings[1]

        );
        this.reviewsContainer = (FrameLayout) bindings[0];
        this.reviewsContainer.setTag(null);
        setContainedBinding(allReviews);
        setRootTag(root);
        invalidateAll();
    }


    @Nullable
    private final FrameLayout reviewsContainer;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (allReviews.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-refresh bit and falls in the 0x6 mask, so the next pass sets the
            // header again.
            dirtyFlags = 4;
        }
        allReviews.invalidateAll();
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included reviews binding and slot 1 the model; each marks its bit only for
        // field id 0.
        switch (localFieldId) {
            case 0:
                return onSummaryChanged((ViewAllReviewsBinding) object, fieldId);
            case 1:
                return onReviewsModelChanged((ReportReviewModel) object, fieldId);
        }
        return false;
    }

    private boolean onSummaryChanged(ViewAllReviewsBinding Summary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onReviewsModelChanged(ReportReviewModel ReviewsModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 7 is handled, and it goes through setViewModel.
            case 7: {
                setViewModel((ReportReviewModel) variable);
                return true;
            }
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable ReportReviewModel ViewModel) {
        // Moves slot 1's listener to the new model so that its own changes reach
        // onReviewsModelChanged.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReportReviewModel reviewsModel = this.viewModel;
        // 0x6 = 0x2|0x4. A change in the included binding alone (0x1) leaves the header as it is
        // and only runs the include's pending work.
        if ((dirtyFlags & 0x6L) != 0) {
            allReviews.setHeaderModel(reviewsModel);
        }
        executeBindingsOn(allReviews);
    }

}
