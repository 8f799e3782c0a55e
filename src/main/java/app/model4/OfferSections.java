/*
 * Serializable contract splitting offers into primary and secondary lists.
 */
package app.model4;

import java.io.Serializable;
import java.util.List;

public interface OfferSections extends Serializable {
    List<Offer> getPrimaryOffers();
    List<Offer> getSecondaryOffers();
}
