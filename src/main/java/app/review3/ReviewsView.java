/*
 * Navigation callbacks that the presenter's click handlers call: review form, expanded detail, or
 * login.
 */
package app.review3;

import app.model.MagentoProductBase;

public interface ReviewsView {
    void openReviewForm(MagentoProductBase data);
    void showProductDetail(ReviewReportConfig args);
    void openLoginForm(MagentoProductBase product);
}
