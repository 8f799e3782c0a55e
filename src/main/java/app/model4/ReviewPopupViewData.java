/*
 * Typed view data for a review popup: title, message, close-button text and product name.
 */
package app.model4;

import java.io.Serializable;

public interface ReviewPopupViewData extends Typed, Serializable {
    String getTitle();

    String getMessage();

    String getCloseButtonText();

    @Override
    NoticeType type();

    String getProductName();
}
