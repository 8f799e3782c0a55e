/*
 * Asynchronous lookups: fetches bounded by from and to arguments resolve as Promises, availability
 * per SKU id is an Observable stream, and text queries resolve to Employee lists.
 */
package app.account;

import app.attribute.Employee;
import app.gardania.GardaNiaResponseData;
import app.gardania.TopPicksPageData;

import java.util.List;

import reactive3.Observable;
import reactive3.Promise;

public interface DataGateway {
    Promise<GardaNiaResponseData> fetchItems(String storeId, Employee items, int from, int to);

    Observable<Boolean> isAvailable(String skuId);

    Promise<TopPicksPageData> fetchDetails(String skuId, int from, int to);

    Promise<List<Employee>> fetchList(String query);
}
