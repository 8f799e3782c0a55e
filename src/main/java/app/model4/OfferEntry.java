/*
 * One catalog section entry: texts, image, OfferType and its Offer.
 */
package app.model4;

import java.io.Serializable;

public interface OfferEntry extends Serializable {
    String getSubtitle();
    String getDescription();
    ProductViewData getImage();
    OfferType type();
    Offer getOffer();
}
