/*
 * Serializable, read-only view of one review, with the author given by name().
 */
package app.review2;

import java.io.Serializable;

public interface ProductReviewView extends Serializable {
    String getId();

    String getTitle();
    String getDetail();
    String getRating();
    String getCreatedAt();
    String getLanguage();
    String name();
}
