/*
 * Catalog split into three OfferEntry sections, with offers and products retrievable by an int
 * section index.
 */
package app.model4;

import java.io.Serializable;
import java.util.List;

public interface OfferCatalog extends Serializable {
    OfferEntry getFirstSection();
    OfferEntry getSecondSection();
    OfferEntry getThirdSection();

    List<Offer> getOffers(int section);
    List<Item> getProducts(int section);
}
