package app.account;

import reactive3.Observable;
import storelocator3.CurrentStoreData;

/** The customer's favourite store (account.FavoriteStore on phones). */
public interface StoreSelectionSource {
    void setFavoriteStore(String storeId);

    Observable<CurrentStoreData> observeFavoriteStore();
}
