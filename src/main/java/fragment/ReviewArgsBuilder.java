/*
 * Stores a ProductReviewView in a Bundle under "reviewData" and attaches that Bundle to a new
 * ReviewReportBottomSheet. injectArguments later reads it back into the sheet's reviewData field,
 * and of() combines the constructor and build() in one call.
 */
package fragment;

import android.os.Bundle;

import app.review2.ProductReviewView;

public final class ReviewArgsBuilder {
    private final Bundle args = new Bundle();

    public ReviewArgsBuilder(ProductReviewView productReview) {
        this.args.putSerializable("reviewData", productReview);
    }

    /**
     * Valid only after build() has set the arguments. A null Bundle and a Bundle without
     * "reviewData" each throw IllegalStateException with a different message, while a stored null
     * is accepted and copied as null.
     */
    public static final void injectArguments(ReviewReportBottomSheet reviewReportBottomSheet) {
        Bundle arguments = reviewReportBottomSheet.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        } else if (arguments.containsKey("reviewData")) {
            reviewReportBottomSheet.reviewData = (ProductReviewView) arguments.getSerializable("reviewData");
        } else {
            throw new IllegalStateException("required argument reviewData is not set");
        }
    }

    public static ReviewReportBottomSheet of(ProductReviewView productReviewView) {
        return new ReviewArgsBuilder(productReviewView).build();
    }

    public ReviewReportBottomSheet build() {
        ReviewReportBottomSheet reviewReportBottomSheet = new ReviewReportBottomSheet();
        reviewReportBottomSheet.setArguments(this.args);
        return reviewReportBottomSheet;
    }
}
