package app.account;

import java.util.List;

import app.model.InspireBanner;
import app.model.ProductSummary;
import reactive3.Observable;
import storelocator3.HomeOffersBase;

/**
 * The home screen's promotion feeds that HomePromotionsRepository maps: the loyalty banner, the
 * promotion items and the offers feed.
 */
public interface ProductSource {

    Observable<InspireBanner> fetchProduct();

    /** Asks every feed to load again. */
    void refresh();

    Observable<List<ProductSummary>> fetchItems();

    Observable<HomeOffersBase> fetchOffers();
}
