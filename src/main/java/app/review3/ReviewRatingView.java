/*
 * Receiver for a language code and the review popup's view data.
 */
package app.review3;

import app.model4.ReviewPopupViewData;

public interface ReviewRatingView {
  void setLanguage(String language);

  void setRatingData(ReviewPopupViewData data);
}
