package app.account;

import reactive3.Observable;
import storelocator3.CurrentStoreData;

/**
 * The store the app currently works with, and how it was chosen (config, closest or favorite).
 */
public interface CurrentStoreService {
    Observable<CurrentStoreData> currentStore();

    Observable<CurrentStoreData> changes();

    void selectStore(String storeId);
}
