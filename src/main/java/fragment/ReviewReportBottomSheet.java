package fragment;

import app.fragment.MessageFragment;
import app.review2.ProductReviewView;

/**
 * The sheet for reporting one review. ReviewArgsBuilder builds it and restores the review.
 */
public class ReviewReportBottomSheet extends MessageFragment {
    ProductReviewView reviewData;
}
