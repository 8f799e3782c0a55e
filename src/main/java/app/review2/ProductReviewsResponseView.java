/*
 * Serializable, read-only view of a list of reviews and their total count.
 */
package app.review2;

import java.io.Serializable;
import java.util.List;

public interface ProductReviewsResponseView extends Serializable {
    List<ProductReviewView> getProductReviews();
    int count();
}
