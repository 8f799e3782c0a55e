/*
 * Serves store top picks from the retail API, joined with product details, and decides per store
 * whether picks are available. fetchItems issues a localized top-pick query, searches products for
 * the returned SKUs and pairs each pick with a matching product. checkEligibility reuses
 * fetchItems with page size 0, reads only the total, and caches the answer per store id.
 * fetchDetails and fetchList pass localized queries straight to the API.
 */
package account;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.attribute.Employee;


import app.gardania.StoreTopPickItem;
import app.gardania.GardaNiaResponse;
import app.gardania.GardaNiaResponseData;
import app.gardania.TopPickData;
import app.gardania.TopPickQuery;
import app.gardania.TopPicksPageData;

import app.magento.rest.RetailApi;

import app.data.api.ProductRepository;

import app.ui2.Preferences;

import app.account.DataGateway;

import i18n.Translator;

import payment.PaymentSettings;

import reactive3.Observable;
import reactive3.Observables;
import reactive3.Promise;
import reactive3.PromiseFactory;

import stream.ObjectStream;

public class OfferRepository implements DataGateway {

    /**
     * Maps a store id to its last eligibility answer. Only checkEligibility fills it, and it is
     * bypassed when force is true.
     */
    private final Map<String, Boolean> eligibilityCache = new HashMap<>();
    private final RetailApi offersApi;
    private final ProductRepository productRepository;
    private final Translator userSession;
    private final PaymentSettings settingsProvider;
    private final Preferences eligibilityService;

    OfferRepository(RetailApi offersApi,
                    ProductRepository productRepo,
                    Translator userSession,
                    PaymentSettings settings,
                    Preferences eligibility) {
        this.offersApi = offersApi;
        this.productRepository = productRepo;
        this.userSession = userSession;
        this.settingsProvider = settings;
        this.eligibilityService = eligibility;
    }

    @Override
    public Promise<GardaNiaResponseData> fetchItems(String storeId, Employee employee, int page, int pageSize) {
        String locale = userSession.getLocale();
        TopPickQuery query = new TopPickQuery();
        OfferRepository self = this;
        // Without an employee, the query carries no employee id; checkEligibility relies on this.
        if (employee != null) {
            query.setEmployeeId(employee.getId());
        }
        return PromiseFactory.fromColdObservable(offersApi.submitRequest(
                        locale, query.setPage(page).setPageSize(pageSize).findBySuccursale(storeId))
                ).mapSuccess(pageData -> {
                    List<String> skus = ObjectStream.of(pageData.getTopPicks()).map(TopPickData::getProductSku).toList();
                    // No SKUs means no product search, but the page total is still passed through.
                    if (skus.isEmpty()) {
                        return Promise.ofValue(GardaNiaResponse.builder().withTopPicks(Collections.EMPTY_LIST).withTotal(pageData.getTotal()).build());
                    }
                    return PromiseFactory.toPromise(
                            self.productRepository.searchProducts(skus, 500), null
                    ).mapSuccess(productPage -> {
                        // Each pick takes the first product whose getBrand() equals the pick's
                        // SKU. Picks without a match are dropped, while total keeps the API's
                        // count; 3 picks with 2 matches give 2 items and the original total.
                        List topPicks = ObjectStream.of(pageData.getTopPicks())
                                .map(topPick -> StoreTopPickItem.builder().withTopPick(topPick)
                                        .withProduct(ObjectStream.of(productPage.getProducts())
                                                .filter(product -> product.getBrand().equals(topPick.getProductSku())).findFirst().orElse(null))
                                        .build()).filter(item -> item.getProduct() != null).toList();
                        return Promise.ofValue(GardaNiaResponse.builder().withTopPicks(topPicks).withTotal(pageData.getTotal()).build());
                    });
                });
    }

    @Override
    public Observable<Boolean> isAvailable(String storeId) {
        // Not forced, so a cached answer is reused.
        return checkEligibility(storeId, false);
    }

    @Override
    public Promise<TopPicksPageData> fetchDetails(String sku, int page, int pageSize) {
        String locale = userSession.getLocale();
        TopPickQuery query = new TopPickQuery();
        // Uses the same query type as fetchItems but filters by SKU. The raw page data is returned
        // without any product lookup.
        return PromiseFactory.fromColdObservable(offersApi.submitRequest(locale, query.setPage(page).setPageSize(pageSize).findBySku(sku)));
    }

    @Override
    public Promise<List<Employee>> fetchList(String query) {
        String locale = userSession.getLocale();
        return this.offersApi.observeEntries(locale, query);
    }

    /**
     * A true from observeEnabled short-circuits to TRUE. Otherwise a disabled payment setting
     * gives FALSE; next the cache is used unless force is set; only after that is the API asked.
     */
    public Observable<Boolean> checkEligibility(String storeId, boolean force) {
        OfferRepository self = this;
        return eligibilityService.observeEnabled().flatMap(enabled -> {
            if (!enabled) {
                if (!self.settingsProvider.isEnabled()) {
                    return Observables.createWithValue(Boolean.FALSE);
                }
                if (!force && self.eligibilityCache.containsKey(storeId)) {
                    return Observables.createWithValue(self.eligibilityCache.get(storeId));
                }
                // Requests page 1 with page size 0 and reads only the total. A total of 4 gives
                // true and 0 gives false; either answer is cached for the store.
                return self.fetchItems(storeId, null, 1, 0).map(page -> page.getTotal() > 0)
                        .doOnSuccess(eligible -> self.eligibilityCache.put(storeId, eligible));
            }
            return Observables.createWithValue(Boolean.TRUE);
        });
    }
}
