/*
 * Serves product lookups for scanning and keeps a local scan history. findOrder fires a details
 * request and an availability request for a SKU and merges them into one product detail.
 * loadCustomer resolves a UPC through ProductRepository and records the scan when the result is
 * terminal. The history is a JSON array stored under one key in KeyValueStorage, and recordScan
 * reads it, appends, trims, removes same-day repeats and writes it back. loadOrder and the
 * review-page methods pass through the current store and the API client.
 */
package app.data.impl;

import app.account.CheckoutRules;
import app.account.OrderGateway;
import app.account.CurrentStoreService;
import app.analytics3.CheckoutTracker;
import app.util.QueueUtils;
import app.data.api.ProductRepository;
import app.response.ResponseArray;
import app.magento.rest.ErrorMessageResolver;
import app.magento.rest.RetailApi;
import app.mapper.ResponseResultMapper;
import app.product2.ProductMappers;
import app.model.Product;
import app.model.MagentoProductBase;
import app.model.ProductsAvailability;
import app.model.PromotionView;
import app.model.ScanItemConverter;
import app.model.ScanSnapshot;
import app.model.ScanSnapshotImpl;
import app.model.ItemInfo;
import app.model4.EmailCheckResponse;
import app.model4.NapInStoreInfo;
import app.model4.ProductViewData;
import app.json.Parser;
import app.query.EntityQuery;
import app.review2.ProductReview;
import app.review2.ProductReviewView;
import app.review2.ProductReviewsResponseView;
import app.session2.ScreenCallbacks;
import app.session2.SessionError;
import app.session2.SessionListener;
import storage.KeyValueStorage;
import app.store.StoreViewDataImpl;
import app.store.ValueHolder;
import app.task.Result;
import app.task.ResultSource;
import app.ui2.OrderRepository;
import app.util2.DateUtils;
import i18n.Translator;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.PairCombiner;
import reactive3.ValueSubject;

public class ScanService implements OrderRepository {
    /**
     * Storage key shared by loadScanHistory and recordScan. Changing it leaves any history already
     * stored under the old key unread.
     */
    private static final String KEY_SCANNED_CODES = "scan_history";
    /**
     * This cap is applied before same-day repeats are removed, so the stored list can hold fewer
     * entries than this.
     */
    private static final int MAX_STORED = 50;

    private final CurrentStoreService userSession;
    private final ErrorMessageResolver productRepo;
    private final OrderGateway scanRepo;
    private final RetailApi apiClient;
    private final Translator requestFactory;
    private final ProductRepository productLookup;
    private final KeyValueStorage preferences;
    private final CheckoutRules clock;
    private final ScreenCallbacks errorReporter;
    private final CheckoutTracker scanHistory;
    private final SessionListener notifier;

    public ScanService(CurrentStoreService userSession,
                       ErrorMessageResolver productRepo,
                       OrderGateway scanRepo,
                       RetailApi apiClient,
                       Translator requestFactory,
                       ProductRepository productLookup,
                       KeyValueStorage preferences,
                       CheckoutRules clock, ScreenCallbacks errorReporter, CheckoutTracker scanHistory, SessionListener notifier) {
        this.userSession = userSession;
        this.productRepo = productRepo;
        this.scanRepo = scanRepo;
        this.apiClient = apiClient;
        this.requestFactory = requestFactory;
        this.productLookup = productLookup;
        this.preferences = preferences;
        this.clock = clock;
        this.errorReporter = errorReporter;
        this.scanHistory = scanHistory;
        this.notifier = notifier;
    }

    /**
     * The request is registered with the caller's cancellable and started right away, before
     * anyone subscribes to the returned stream. A ResponseResultMapper built with productRepo
     * turns the raw results into EmailCheckResponse values.
     */
    private Observable<EmailCheckResponse<ProductsAvailability>> fetchPrices(String sku, CompositeCancellable cancellable) {
        ResultSource source = apiClient.fetchInfo(requestFactory.getLocale(), sku);
        cancellable.add(source);
        source.start();
        return source.getResults().map(new ResponseResultMapper<>(productRepo));
    }

    /**
     * Follows the same pattern as fetchPrices, but for the product details request.
     */
    private Observable<EmailCheckResponse<Product>> fetchStock(String sku, CompositeCancellable cancellable) {
        ResultSource source = apiClient.fetchDetails(requestFactory.getLocale(), sku);
        cancellable.add(source);
        source.start();
        return source.getResults().map(new ResponseResultMapper<>(productRepo));
    }

    private Queue<ScanSnapshot> loadScanHistory() {
        // A missing key yields an empty queue, so the first scan starts a new history.
        Queue<ScanSnapshot> queue = new ArrayDeque<>();
        String json = preferences.getString(KEY_SCANNED_CODES, null);
        if (json != null) {
            queue.addAll(ScanItemConverter.fromPayload(new Parser(json).getArray()));
        }
        return queue;
    }

    /**
     * Both sides must succeed, and the availability entry is looked up by the product's title
     * before being merged into the detail. If either successful side carries no data, the result
     * is empty rather than an error.
     */
    private EmailCheckResponse<MagentoProductBase> combineResults(EmailCheckResponse<Product> productResult, EmailCheckResponse<ProductsAvailability> availabilityResult) {
        if (productResult.isSuccessful() && availabilityResult.isSuccessful()) {
            Product product = productResult.getData();
            ProductsAvailability availability = availabilityResult.getData();
            if (product != null && availability != null) {
                ItemInfo info = availability.getProductsAvailability().get(product.getTitle());
                MagentoProductBase detail = ProductMappers.toProductDetail(product, info);
                return new ValueHolder<>(detail);
            }
            return ValueHolder.empty();
        }
        // On failure the product error wins. It is returned whenever the product side failed, and
        // the availability error is returned only when the product side succeeded. For example,
        // when both fail the product error is returned.
        return new ValueHolder<>(productResult.isSuccessful() ? availabilityResult.getError() : productResult.getError());
    }

    // The same product scanned on the same day is stored only once
    private boolean isNewEntry(List<ScanSnapshot> entries, ScanSnapshot candidate) {
        for (ScanSnapshot existing : entries) {
            if (candidate.getProductSku().equals(existing.getProductSku()) && DateUtils.isSameDay(candidate.getMomentOfScan(), existing.getMomentOfScan())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the first snapshot per SKU and day in queue order, which is oldest first. So a later
     * repeat on the same day is dropped and the earlier time stays. For example, SKU A scanned at
     * 09:00 and again at 15:00 the same day stores only the 09:00 entry.
     */
    private List<ScanSnapshot> dedupe(Queue<ScanSnapshot> queue) {
        List<ScanSnapshot> unique = new ArrayList<>();
        for (ScanSnapshot snapshot : queue) {
            if (isNewEntry(unique, snapshot)) {
                unique.add(snapshot);
            }
        }
        return unique;
    }

    @Override
    public Observable<EmailCheckResponse<NapInStoreInfo>> loadOrder(final MagentoProductBase product) {
        // The store is read from the current session on each call. A cart with no store passes
        // null to updateOrder instead of a StoreViewDataImpl.
        return userSession.currentStore().serialize2().flatMap(cart -> {
            PromotionView promo = cart.getStore();
            return scanRepo.updateOrder(product, promo == null ? null : new StoreViewDataImpl(promo));
        });
    }

    @Override
    public Observable<Result<ProductReviewsResponseView>> loadOrderPage(final MagentoProductBase product, int page, String language, CompositeCancellable cancellable) {
        // Uses a page size of 24 when the caller gives none.
        return loadOrderPageFiltered(product, page, language, 24, cancellable);
    }

    @Override
    public Observable<Result<ProductReviewsResponseView>> loadOrderPageFiltered(final MagentoProductBase product, int page, String language, int pageSize, CompositeCancellable cancellable) {
        EntityQuery query = new EntityQuery();
        ValueSubject<Result<ProductReviewsResponseView>> results = new ValueSubject<>(true);
        // The query carries the page number and page size. buildEntityQuery receives the product's
        // quantity as a string.
        ResultSource<ProductReviewsResponseView> source = apiClient.submitForm(language, query.setPageNumber(page).setPageSize(pageSize).buildEntityQuery(String.valueOf(product.getQuantity())));
        // Every result is forwarded to the subject. Only a terminal result that has reviews gets
        // each review stamped with the requested language, and that cast requires each review to
        // be a ProductReview.
        source.getResults().serialize2().subscribeNext(cancellable, res -> {
            if (res.isTerminal() && res.getValue() != null && res.getValue().getProductReviews() != null) {
                for (ProductReviewView view : res.getValue().getProductReviews()) {
                    ((ProductReview) view).setLanguage(language);
                }
            }
            results.emitValue(res);
        });
        // start runs only after the subscription is in place, so the subject is already listening
        // when the request begins.
        source.start();

        return results;
    }

    @Override
    public Observable<EmailCheckResponse<MagentoProductBase>> findOrder(String sku, CompositeCancellable cancellable) {
        // Both requests start here, when findOrder is called, and share one cancellable. Each
        // emitted pair is merged by combineResults.
        return new PairCombiner<>(fetchStock(sku, cancellable), fetchPrices(sku, cancellable))
                .map(pair -> combineResults(pair.getFirst(), pair.getSecond()));
    }

    @Override
    public Observable<EmailCheckResponse<ProductViewData>> loadCustomer(String upc) {
        // openUrl is called with the UPC on every call, before the lookup and whatever its
        // outcome.
        errorReporter.openUrl(upc);
        return productLookup.findByUpc(upc).map(result -> {
            // A terminal result passes the UPC to scanHistory.trackErrorMessage, records the scan
            // under the returned code and passes the value on. Any other result sends a scan-error
            // notice naming the UPC and returns the resolved error.
            if (result.isTerminal()) {
                scanHistory.trackErrorMessage(upc);
                recordScan(result.getValue().getCode());
                return new ValueHolder<>(result.getValue());
            } else {
                notifier.notifyError(SessionError.scan_product_upc_error, "No product found for UPC: " + upc);
                return new ValueHolder<>(productRepo.resolveErrorCode(result.getErrors()));
            }
        });
    }

    public void recordScan(String sku) {
        // Rewrites the whole history on each scan: it loads the queue, appends the new scan
        // stamped with clock.now, trims to MAX_STORED, removes repeats and overwrites the stored
        // JSON.
        Queue<ScanSnapshot> queue = loadScanHistory();
        queue.add(ScanSnapshotImpl.builder().withProductSku(sku).withMomentOfScan(clock.now()).build());
        QueueUtils.trimTo(queue, MAX_STORED);
        ResponseArray array = ScanItemConverter.toPayload(dedupe(queue));
        preferences.putString(KEY_SCANNED_CODES, array.toString());
    }
}
