package app.account;

import reactive3.Observable;
import storelocator3.CurrentStore;

/**
 * The current store as HomePromotionsRepository reads and stores it.
 */
public interface StoreRepository {

    Observable<CurrentStore> observeStore();

    void setStoreId(String storeId);
}
