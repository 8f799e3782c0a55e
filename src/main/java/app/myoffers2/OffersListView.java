/*
 * Item model exposing a list of offers through one getter.
 */
package app.myoffers2;

import item.ItemModel;
import app.model4.Offer;
import java.util.List;

public interface OffersListView extends ItemModel {
    //region properties
    List<Offer> getOffers();
    //endregion properties
}
