/*
 * Immutable, serializable carrier for a review's product data and two flags, expanded and
 * own-review; serialization succeeds only if the MagentoProductBase instance is itself
 * serializable.
 */
package app.review3;

import app.model.MagentoProductBase;

import java.io.Serializable;

public class ReviewReportConfig implements Serializable {
    private final MagentoProductBase reviewData;
    private final boolean expanded;
    private final boolean ownReview;
    public ReviewReportConfig(MagentoProductBase reviewData, boolean expanded, boolean ownReview){
        this.reviewData = reviewData;
        this.expanded = expanded;
        this.ownReview = ownReview;
    }

    public MagentoProductBase getReviewData() {
        return reviewData;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isOwnReview() {
        return ownReview;
    }
}
