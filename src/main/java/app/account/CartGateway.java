/*
 * Declares cart and store data operations as an interface. Reads return Observables: login state,
 * totals, addresses, lookups by id, options for an entity, shipping data for Coordinates, and item
 * lists. Clearing the session, and replacing or clearing items, are plain void calls. How results
 * are produced and emitted is left to implementations.
 */
package app.account;

import app.model.PromotionView;
import app.model4.Coordinates;
import app.model4.EmailCheckResponse;
import app.model4.StoreViewData;
import reactive3.Observable;
import reactive3.OptionalValue;
import storelocator3.ClosestStoreData;

import java.util.List;
import java.util.Map;

public interface CartGateway {
    Observable<Boolean> isLoggedIn();

    void clearSession();

    Observable<ClosestStoreData> getCartTotals();

    Observable<Map<String, StoreViewData>> getAddresses();

    Observable<Boolean> hasItem(String id);

    Observable<EmailCheckResponse<PromotionView>> getProduct(String id);

    Observable<String> getItemName(String id);

    Observable<OptionalValue<StoreViewData>> getOptions(String entity);

    void replaceItems(List<StoreViewData> items);

    void clearItems();

    Observable<List<StoreViewData>> getShippingMethods(Coordinates address);

    Observable<StoreViewData> getShippingAddress(Coordinates address);

    Observable<String> getCartId(String id);

    Observable<List<StoreViewData>> getItems();

    Observable<List<StoreViewData>> getSavedItems();
}
