package app.review;

import java.io.Serializable;

/**
 * Read-only string fields of a review submission; extends Serializable.
 */
public interface SubmitReviewData extends Serializable {

    String getRating();

    String getCustomerId();

    String getTitle();

    String getSku();

    String getDetail();
}
