package app.review3;

import app.model.ProductDetails2;

/**
 * Navigation the presenter triggers from clicks.
 */
public interface ReviewsView {
    void openReviewForm(ProductDetails2 data);
    void showProductDetail(ReviewReportConfig args);
    void openLoginForm(ProductDetails2 product);
}
