/*
 * Inflates the report layout, creates a ReviewSectionModel for reviewData through the view model
 * factory, hands the sheet to that model and binds the model to a vertical list. When
 * onReviewAction runs, the sheet is dismissed.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.fragment.MessageFragment;
import app.recycler.ViewModelDiffCallback;
import app.review2.ProductReviewView;
import app.review3.RatingSummary;
import app.review3.ReviewCallback;
import app.review3.ReviewSectionModel;
import app.ui.binding2.ListScreenBinding;
import app.ui.list.LayoutMappedAdapter;
import com.norvabex.android.R;
import reactive3.CompositeCancellable;

/**
 * The sheet for reporting one review. ReviewArgsBuilder builds it and restores the review. The
 * reasons are listed one item_report_reason row each; once the report is sent the sheet closes.
 */
public class ReviewReportBottomSheet extends MessageFragment implements ReviewCallback {
    /**
     * Read only when the view is created, where it becomes the model's argument.
     */
    ProductReviewView reviewData;

    @Override
    public View onCreateViewSubscriptions(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, CompositeCancellable subscriptionManager) {
        // Inflated without attaching to the container; the returned root becomes the sheet's view.
        ListScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_report_review, container, false);
        ReviewSectionModel viewModel = getViewModelComponentFactory().create(ReviewSectionModel.class, reviewData);
        // The sheet passes itself, as its ReviewCallback, to the model.
        viewModel.setValue(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new LayoutMappedAdapter<RatingSummary>(R.layout.item_report_reason, new ViewModelDiffCallback<>()));
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onReviewAction() {
        // Allowing state loss, so the dismissal still goes through after the host's state has been
        // saved.
        dismissAllowingStateLoss();
    }
}
