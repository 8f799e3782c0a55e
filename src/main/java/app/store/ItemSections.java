/*
 * Holds a primary and a secondary offer list and returns them as given. Both lists are kept by
 * reference, so later changes to them show through the getters.
 */
package app.store;

import app.model4.Offer;
import app.model4.OfferSections;

import java.util.List;

public class ItemSections implements OfferSections {

    private final List<Offer> primaryItems;
    private final List<Offer> secondaryItems;

    public ItemSections(List<Offer> primaryItems, List<Offer> secondaryItems) {
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
    }

    @Override
    public List<Offer> getPrimaryOffers() {
        return this.primaryItems;
    }

    @Override
    public List<Offer> getSecondaryOffers(){
        return this.secondaryItems;
    }

}
