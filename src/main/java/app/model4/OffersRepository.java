/*
 * Serializable offer source: fetchOffers and updateOffers take Coordinates, refresh takes nothing,
 * and the observe methods stream StoreViewData lists or a Boolean response.
 */
package app.model4;

import java.io.Serializable;
import java.util.List;
import reactive3.Observable;

public interface OffersRepository extends Serializable {
    Observable<List<StoreViewData>> fetchOffers(Coordinates currentCoordinates);
    Observable<List<StoreViewData>> observeOffers();
    Observable<List<StoreViewData>> observeFavorites();
    void updateOffers(Coordinates currentCoordinates);
    void refresh();
    Observable<EmailCheckResponse<Boolean>> observeHasNew();
}
