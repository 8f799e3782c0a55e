/*
 * Callback for the report and cancel outcomes of a review item.
 */
package app.review3;

import app.review2.ProductReviewView;

public interface ReviewReportListener {
    void onReport(ProductReviewView review);
    void onCancel(ProductReviewView review);

}
