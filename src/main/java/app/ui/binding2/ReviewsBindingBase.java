/*
 * Abstract data binding for the reviews screen. The constructor stores the included all-reviews
 * binding, and a subclass implements setViewModel to fill the protected ReportReviewModel field
 * that getViewModel returns.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.review3.ReportReviewModel;

/**
 * The reviews screen: the included list of all reviews, bound to the reviews model.
 */
public abstract class ReviewsBindingBase extends ViewDataBinding {
    @NonNull
    public final ViewAllReviewsBinding allReviews;
    @Nullable
    protected ReportReviewModel viewModel;

    protected ReviewsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ViewAllReviewsBinding allReviews) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allReviews = allReviews;
    }

    /**
     * Until a subclass stores a model here, getViewModel returns null, since the field has no
     * initializer.
     */
    public abstract void setViewModel(@Nullable ReportReviewModel viewModel);

    @Nullable
    public ReportReviewModel getViewModel() {
        return viewModel;
    }
}
