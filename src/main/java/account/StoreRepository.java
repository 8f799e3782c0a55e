/*
 * Loads the store list through a cached, per-locale fetch and keeps it in three subjects: a plain
 * list, a list source for marked views, and a name-keyed map. From location updates it derives
 * distance-sorted lists and the nearest store. Loads start from isLoggedIn, from a location change
 * with nothing cached, or when a connection appears while the cache is empty. Each result goes
 * through StoresRefreshCallback into applyStoresResult, which fills the subjects and reports on
 * loadingFlag. Re-emitting storesCache makes the mapped views recompute distances, favourite flags
 * and the nearest store; the store objects are mutated in place.
 */
package account;

import app.account.CartGateway;
import app.account.CheckoutRules;
import app.attribute.ItemList;
import app.magento.rest.RetailApi;
import app.model.AppConfig;
import app.model.PromotionView;
import app.model4.Coordinates;
import app.model4.EmailCheckResponse;
import app.model4.LocationState;
import app.model4.StoreViewData;
import app.mapper.FirstItemMapper;
import app.privacy.PricingDataSource;
import app.store.StoreViewDataImpl;
import app.store.ValueHolder;
import app.task.ResultSource;
import app.util.NearestLocations;
import app.util.TextUtils;
import app.util2.CollectionUtils;
import connectivity.ConnectionTypeProvider;
import payment.PaymentSettings;
import i18n.Translator;
import storage.KeyValueStorage;
import app.cache.CacheConfig;
import reactive3.CompositeCancellable;
import reactive3.Mapper;
import reactive3.Observable;
import reactive3.JustObservable;
import reactive3.Observables;
import reactive3.OperationState;
import reactive3.OptionalValue;
import reactive3.PairCombiner;
import reactive3.ValidatedObserver;
import reactive3.ValueSubject;
import reactive3.WeakParentMapper;
import resource.ResourceProvider;
import resource.ValueResult;
import storelocator3.ClosestStore;
import storelocator3.ClosestStoreData;
import fetching.CachedFetcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class StoreRepository implements CartGateway {
    /**
     * Age past which a cached list is stale regardless of the hour check.
     */
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    /**
     * Static, so a load in flight on any instance blocks isLoggedIn on all of them; set in
     * isLoggedIn and cleared in applyStoresResult once a result is no longer pending.
     */
    private static boolean loading = false;
    /**
     * Emits TRUE after a non-empty list is cached, and FALSE after an error or an empty forced
     * refresh; isLoggedIn returns it.
     */
    private final ValueSubject<Boolean> loadingFlag = new ValueSubject<>(true);
    private final CompositeCancellable subscriptions = new CompositeCancellable();
    /**
     * List as last cached or replaced, without marking applied; exposed by getItems.
     */
    private final ValueSubject<List<StoreViewData>> storesLive = new ValueSubject<>(true);
    /**
     * Nearest-store result, written only in observeStores through setValueIfChanged.
     */
    private final ValueSubject<ClosestStoreData> storeStatus = new ValueSubject<>(true);
    /**
     * Source for every marked and sorted view; re-emitting its current value makes those views
     * recompute.
     */
    private final ValueSubject<List<StoreViewData>> storesCache = new ValueSubject<>(true);
    /**
     * Stores keyed by PromotionView title; after cacheStores it holds the same objects as
     * storesCache, so marks set through one view show in the other.
     */
    private final ValueSubject<Map<String, StoreViewData>> storesByName = new ValueSubject<>(true);
    private final RetailApi storage;
    private final Translator sessionProvider;
    private final PricingDataSource distanceCalculator;
    private final ConnectionTypeProvider connectivityMonitor;
    private final KeyValueStorage preferences;
    private final ResourceProvider apiClient;
    private final PaymentSettings sessionManager;
    private final CheckoutRules clock;
    /**
     * Directory handed to CacheConfig in fetchStores.
     */
    private final String cachePath;
    /**
     * Latest coordinates from observeProducts; while null, marking leaves distances as they were.
     */
    private Coordinates currentLocation;
    /**
     * Pairs the latest coordinates with the marked cache; subscribed at most once, guarded by
     * nearestSubscribed.
     */
    private PairCombiner<Coordinates, List<StoreViewData>> sortedStoresSource;
    private boolean nearestSubscribed;

    public StoreRepository(RetailApi storage, Translator sessionProvider, PricingDataSource distanceCalculator, ConnectionTypeProvider connectivityMonitor, KeyValueStorage preferences, ResourceProvider apiClient, PaymentSettings sessionManager, CheckoutRules clock, String cachePath) {
        this.storage = storage;
        this.sessionProvider = sessionProvider;
        this.distanceCalculator = distanceCalculator;
        this.connectivityMonitor = connectivityMonitor;
        this.preferences = preferences;
        this.apiClient = apiClient;
        this.sessionManager = sessionManager;
        this.clock = clock;
        this.cachePath = cachePath;
        // Retries the store load whenever any connection becomes available and no stores have
        // been cached yet, for example after starting offline.
        connectivityMonitor.getConnectionTypeLiveData().subscribeOn(new Observable.Sink<ConnectionTypeProvider.ConnectionType>() {
            @Override
            public void emit(Observable.Subscription subscription, ConnectionTypeProvider.ConnectionType connectionType) {
                if (connectionType != ConnectionTypeProvider.ConnectionType.NO_INTERNET && (storesCache.getValue() == null || storesCache.getValue().isEmpty())) {
                    isLoggedIn();
                }
            }
        });
        distanceCalculator.observeProducts().subscribeOn(new Observable.Sink<Coordinates>() {
            @Override
            public void emit(Observable.Subscription subscription, Coordinates value) {
                // The location must be stored before clearSession, because the re-emitted cache is
                // marked using currentLocation.
                currentLocation = value;
                clearSession();
            }
        });
        observeStores();
    }

    /**
     * Wraps each item as StoreViewDataImpl and publishes the list and the map. With duplicate
     * titles, both stores stay in the list but the map keeps only the last. An empty input
     * publishes an empty list and map.
     */
    private void cacheStores(List<PromotionView> storeItems) {
        List<StoreViewData> stores = new ArrayList<>();
        Map<String, StoreViewData> storesByName = new HashMap<>();
        for (PromotionView item : storeItems) {
            StoreViewData store = new StoreViewDataImpl(item);
            stores.add(store);
            storesByName.put(item.getTitle(), store);
        }
        this.storesCache.emitValue(stores);
        this.storesLive.emitValue(stores);
        this.storesByName.emitValue(storesByName);
    }

    /**
     * Keeps online stores only, nearest first; with null coordinates the comparator returns 0, and
     * Stream.sorted is stable on this ordered stream, so the cached order is kept.
     */
    private List<StoreViewData> filterAndSortByDistance(List<StoreViewData> originalItems, Coordinates currentLocation) {
        return originalItems.stream().filter(StoreViewData::isOnline)
                .sorted(new StoreDistanceComparator(distanceCalculator, currentLocation))
                .collect(java.util.stream.Collectors.toList());
    }

    /**
     * Captures the caller's point, so every cache emission is re-filtered and re-sorted against
     * it.
     */
    private Mapper<List<StoreViewData>, List<StoreViewData>> createSortTransform(Coordinates originalItems) {
        return new Mapper<List<StoreViewData>, List<StoreViewData>>() {
            @Override
            public List<StoreViewData> apply(List<StoreViewData> storeViewData) {
                return filterAndSortByDistance(storeViewData, originalItems);
            }
        };
    }

    /**
     * Location state combined with connectivity drives the nearest-store output; the connection
     * value is not read and only triggers a re-evaluation.
     */
    private void observeStores() {
        sortedStoresSource = new PairCombiner<>(distanceCalculator.observeProducts(), storesCache.map(markStores()));
        new PairCombiner<>(distanceCalculator.observeTotals(), connectivityMonitor.getConnectionTypeLiveData())
                .subscribeOn((subscription, pair) -> {
                    // Already subscribed: re-emitting the cache pushes a new pair through
                    // sortedStoresSource, recomputing the nearest store without a second
                    // subscription.
                    if (pair.getFirst() == LocationState.ENABLED && nearestSubscribed) {
                        clearItems();
                    } else if (pair.getFirst() == LocationState.ENABLED) {
                        nearestSubscribed = true;
                        sortedStoresSource.subscribeOn((subscription1, pair1) -> {
                            // When findNearest returns null, an ENABLED state with no store is
                            // published.
                            StoreViewData nearest = NearestLocations.findNearest(pair1.getFirst(), pair1.getSecond(), distanceCalculator);
                            storeStatus.setValueIfChanged(ClosestStore.builder().withStore(nearest != null ? nearest.getStoreItem() : null)
                                    .withLocationState(LocationState.ENABLED)
                                    .build());
                        });
                    } else {
                        // Any other location state publishes DISABLED with no store.
                        storeStatus.setValueIfChanged(ClosestStore.builder().withLocationState(LocationState.DISABLED).build());
                    }
                });
    }

    /**
     * Looks up the title key; a missing key yields a ValueHolder carrying "No store found" instead
     * of the store's item.
     */
    private Observable<EmailCheckResponse<PromotionView>> findStoreOrError(String originalItems, Map<String, StoreViewData> loadingStoresState) {
        StoreViewData storeState = loadingStoresState.get(originalItems);
        if (storeState == null) {
            return JustObservable.of(new ValueHolder<>("No store found"));
        }
        return JustObservable.of(new ValueHolder<>(storeState.getStoreItem()));
    }

    /**
     * A missing key yields an empty optional rather than an error.
     */
    private Observable<OptionalValue<StoreViewData>> findStoreOrEmpty(String originalItems, Map<String, StoreViewData> loadingStoresState) {
        return Observables.justOptional(loadingStoresState.get(originalItems));
    }

    /**
     * Mutates each store in place and returns the same list. Distance is refreshed only when a
     * location is known. The favourite flag is set by comparing the store id with the saved
     * "favorite_current_store" value through equalsNullSafe.
     */
    private Mapper<List<StoreViewData>, List<StoreViewData>> markStores() {
        return new Mapper<List<StoreViewData>, List<StoreViewData>>() {
            @Override
            public List<StoreViewData> apply(List<StoreViewData> storeViewData) {
                for (StoreViewData storeItem : storeViewData) {
                    if (currentLocation != null) {
                        storeItem.setDistance(distanceCalculator.comparePrice(currentLocation, new Coordinates(storeItem.getLatitude(), storeItem.getLongitude())));
                    }
                    storeItem.setFavoriteFlag(TextUtils.equalsNullSafe(storeItem.getStoreId(), preferences.getString("favorite_current_store", null)));
                }
                return storeViewData;
            }
        };
    }

    /**
     * Same marking as markStores applied to the map's values; the objects are shared with the
     * list, so both views change.
     */
    private Mapper<Map<String, StoreViewData>, Map<String, StoreViewData>> markStoreMap() {
        return new Mapper<Map<String, StoreViewData>, Map<String, StoreViewData>>() {
            @Override
            public Map<String, StoreViewData> apply(Map<String, StoreViewData> storeViewData) {
                for (StoreViewData storeItem : storeViewData.values()) {
                    if (currentLocation != null) {
                        storeItem.setDistance(distanceCalculator.comparePrice(currentLocation, new Coordinates(storeItem.getLatitude(), storeItem.getLongitude())));
                    }
                    storeItem.setFavoriteFlag(TextUtils.equalsNullSafe(storeItem.getStoreId(), preferences.getString("favorite_current_store", null)));
                }
                return storeViewData;
            }
        };
    }

    /**
     * Builds a new fetch pipeline per call. With refresh it always requests. Otherwise it uses the
     * cached ItemList unless there is none, the daily check finds it stale, or the closing-hours
     * rule says so.
     */
    private Observable<OperationState<ItemList>> fetchStores(final boolean refresh) {
        return new CachedFetcher<List<PromotionView>, ItemList, StoreRepository>(this, apiClient, new CacheConfig(cachePath, null, buildCacheKey()), ItemList.class, true) {
            @Override
            protected ResultSource<List<PromotionView>> createRequest(StoreRepository parent, ValueResult<ItemList> result) {
                return parent.storage.fetchItemList(parent.sessionProvider.getLocale());
            }

            @Override
            protected ItemList convertResponse(StoreRepository parent, List<PromotionView> remoteValue) {
                return new ItemList(remoteValue);
            }

            @Override
            protected boolean shouldFetch(StoreRepository parent, ValueResult<ItemList> result) {
                return refresh || result == null || parent.isStaleForDailyRefresh(result.getTimestamp()) || parent.isTokenExpired(result.getTimestamp());
            }
        }.observe();
    }

    /**
     * The locale is part of the key, so each language has its own cached list.
     */
    private String buildCacheKey() {
        return "all_stores_" + sessionProvider.getLocale();
    }

    /**
     * Builds "phone - name", or just the name without a phone; e.g. phone "123" and name "Main"
     * give "123 - Main".
     */
    private String formatStoreLabel(StoreViewData storeViewData) {
        StringBuilder sb = new StringBuilder();
        String phoneNumber = storeViewData.getPhoneNumber();
        if (phoneNumber != null) {
            sb.append(phoneNumber);
            sb.append(" - ");
        }
        return sb.append(storeViewData.name()).toString();
    }

    private void applyStoresResult(OperationState<ItemList> operationState, boolean refresh) {
        // Pending states return early, so loading stays set until a final result arrives.
        if (operationState.isPending()) {
            return;
        }
        loading = false;
        // On error an existing cache is re-emitted unchanged so subscribers still get a value;
        // with no cache, an empty list and map are published.
        if (operationState.hasErrors()) {
            loadingFlag.emitValue(Boolean.FALSE);
            if (storesCache.getValue() != null) {
                storesCache.emitValue(storesCache.getValue());
                storesByName.emitValue(storesByName.getValue());
                storesLive.emitValue(storesLive.getValue());
                return;
            }
            cacheStores(new ArrayList<>());
            return;
        }
        ItemList itemList = operationState.getData();
        // An empty first result triggers one forced refresh; that retry passes refresh as true, so
        // a second empty result lands in the next branch instead of retrying again.
        if ((itemList == null || CollectionUtils.isEmptyList(itemList.getItems())) && !refresh) {
            fetchStores(true).subscribeOn(new StoresRefreshCallback(subscriptions, this, true));
        } else if (itemList == null || itemList.getItems().size() <= 0) {
            loadingFlag.emitValue(Boolean.FALSE);
        } else {
            // Non-empty: publish the stores first, then signal success.
            cacheStores(operationState.getData().getItems());
            loadingFlag.emitValue(Boolean.TRUE);
        }
    }

    // Stale after a full day, or once 5 o'clock (GMT-04:00) has passed since the cache was written.
    private boolean isStaleForDailyRefresh(long validatedAtMillis) {
        Date cacheDate = new Date(validatedAtMillis);
        Date currentDate = this.clock.now();
        // Anything older than a day is stale outright, so the checks below only compare within a
        // one-day span.
        if (currentDate.getTime() - cacheDate.getTime() > ONE_DAY_MILLIS) {
            return true;
        }
        // Read in the fixed GMT-04:00 offset.
        Calendar cacheCalendar = Calendar.getInstance();
        cacheCalendar.setTimeZone(TimeZone.getTimeZone("GMT-04:00"));
        cacheCalendar.setTime(cacheDate);
        int cacheDay = cacheCalendar.get(Calendar.DAY_OF_MONTH);
        int cacheHour = cacheCalendar.get(Calendar.HOUR_OF_DAY);
        cacheCalendar.setTime(currentDate);
        int currentDay = cacheCalendar.get(Calendar.DAY_OF_MONTH);
        int currentHour = cacheCalendar.get(Calendar.HOUR_OF_DAY);
        // In GMT-04:00: cached 03:00 and checked 06:00 the same day is stale; cached 06:00 and
        // checked 20:00 the same day is fresh; cached 22:00 stays fresh the next day until 05:00.
        return (currentDay != cacheDay || cacheHour < 5) && currentHour >= 5;
    }

    private boolean isTokenExpired(long cachedAtMillis) {
        // Asks the configured closing-hours rule about now versus the cache time; a missing config
        // at any level means not expired.
        AppConfig config = sessionManager.getAppConfig();
        if (config != null && config.getContentSettings() != null && config.getContentSettings().getClosingHours() != null) {
            return config.getContentSettings().getClosingHours().isClosed(this.clock.now(), new Date(cachedAtMillis));
        }
        return false;
    }

    @Override
    public Observable<Boolean> isLoggedIn() {
        if (loading) {
            return this.loadingFlag;
        }
        loading = true;
        fetchStores(false).subscribeOn(new StoresRefreshCallback(subscriptions, this, false));
        return this.loadingFlag;
    }

    @Override
    public void clearSession() {
        if (storesCache.getValue() != null) {
            storesCache.emitValue(storesCache.getValue());
        } else {
            isLoggedIn();
        }
    }

    @Override
    public Observable<ClosestStoreData> getCartTotals() {
        return storeStatus;
    }

    @Override
    public Observable<Map<String, StoreViewData>> getAddresses() {
        return storesByName.map(markStoreMap());
    }

    @Override
    public Observable<Boolean> hasItem(String addressId) {
        return getAddresses().map(new FavoriteStorePredicate(addressId));
    }

    @Override
    public Observable<EmailCheckResponse<PromotionView>> getProduct(String offerId) {
        return getAddresses().flatMap(new StoreByNameMapper(this, offerId));
    }

    @Override
    public Observable<String> getItemName(String offerId) {
        return getAddresses().serialize2().flatMap(new StoreNameLookup(this, offerId, true));
    }

    @Override
    public Observable<OptionalValue<StoreViewData>> getOptions(String availedOfferId) {
        return getAddresses().flatMap(new StoreLookupMapper(this, availedOfferId));
    }

    @Override
    public void replaceItems(List<StoreViewData> items) {
        storesCache.emitValue(items);
        storesLive.emitValue(items);
    }

    @Override
    public void clearItems() {
        if (storesCache.getValue() != null) {
            storesCache.emitValue(storesCache.getValue());
        }
    }

    @Override
    public Observable<List<StoreViewData>> getShippingMethods(Coordinates userCoordinate) {
        return storesCache.map(createSortTransform(userCoordinate));
    }

    @Override
    public Observable<StoreViewData> getShippingAddress(Coordinates userCoordinate) {
        // First entry of the sorted list, i.e. the nearest online store to the given point.
        return getShippingMethods(userCoordinate).map(new FirstItemMapper<>());
    }

    @Override
    public Observable<String> getCartId(String userId) {
        return getAddresses().serialize2().flatMap(new StoreNameLookup(this, userId, false));
    }

    @Override
    public Observable<List<StoreViewData>> getItems() {
        return storesLive;
    }

    @Override
    public Observable<List<StoreViewData>> getSavedItems() {
        // Cached list with distance and favourite marks applied on each emission.
        return storesCache.map(markStores());
    }

    /**
     * Orders stores by the comparePrice value from the origin to each store; with a null origin
     * every pair compares equal.
     */
    private static class StoreDistanceComparator implements Comparator<StoreViewData> {
        private final PricingDataSource distanceCalculator;
        private final Coordinates originalItems;

        @Override
        public int compare(StoreViewData a, StoreViewData b) {
            if (this.originalItems != null) {
                return Float.compare(this.distanceCalculator.comparePrice(this.originalItems, new Coordinates(a.getLatitude(), a.getLongitude())), this.distanceCalculator.comparePrice(this.originalItems, new Coordinates(b.getLatitude(), b.getLongitude())));
            }
            return 0;
        }

        private StoreDistanceComparator(PricingDataSource distanceCalculator, Coordinates originalItems) {
            this.distanceCalculator = distanceCalculator;
            this.originalItems = originalItems;
        }
    }

    /**
     * Maps the name-keyed map to whether the given name belongs to an online store.
     */
    private static class FavoriteStorePredicate implements Mapper<Map<String, StoreViewData>, Boolean> {
        private final String originalItems;

        public FavoriteStorePredicate(String originalItems) {
            this.originalItems = originalItems;
        }

        @Override
        public Boolean apply(Map<String, StoreViewData> storesByName) {
            StoreViewData store = storesByName.get(originalItems);
            return store != null && store.isOnline();
        }
    }

    /**
     * Hands each fetch state to applyStoresResult with the refresh flag it was created with.
     */
    private static class StoresRefreshCallback extends ValidatedObserver<OperationState<ItemList>, StoreRepository> {
        private final boolean originalItems;

        public StoresRefreshCallback(CompositeCancellable subscriptions, StoreRepository parent, boolean originalItems) {
            super(subscriptions, parent);
            this.originalItems = originalItems;
        }

        @Override
        protected void onValidated(OperationState<ItemList> itemListOperationState, StoreRepository parent) {
            parent.applyStoresResult(itemListOperationState, this.originalItems);
        }
    }

    private static class StoreByNameMapper extends LoadingFallbackMapper<Map<String, StoreViewData>, EmailCheckResponse<PromotionView>> {
        private final String originalItems;

        public StoreByNameMapper(StoreRepository reference, String id) {
            super(reference);
            this.originalItems = id;
        }

        @Override
        protected Observable<EmailCheckResponse<PromotionView>> mapWithParent(Map<String, StoreViewData> map, StoreRepository parent) {
            return parent.findStoreOrError(this.originalItems, map);
        }
    }

    private static class StoreLookupMapper extends LoadingFallbackMapper<Map<String, StoreViewData>, OptionalValue<StoreViewData>> {
        private final String originalItems;

        public StoreLookupMapper(StoreRepository reference, String id) {
            super(reference);
            this.originalItems = id;
        }

        @Override
        protected Observable<OptionalValue<StoreViewData>> mapWithParent(Map<String, StoreViewData> map, StoreRepository parent) {
            return parent.findStoreOrEmpty(this.originalItems, map);
        }
    }

    /**
     * Base for lookups whose mapWithoutParent result is a new ValueSubject that this code never
     * sets.
     */
    private static abstract class LoadingFallbackMapper<T, R> extends WeakParentMapper<T, Observable<R>, StoreRepository> {
        public LoadingFallbackMapper(StoreRepository reference) {
            super(reference);
        }

        @Override
        protected Observable<R> mapWithoutParent() {
            return new ValueSubject<>(true);
        }
    }

    /**
     * Emits a label or name for the key, and the key itself when it is missing or in the no-parent
     * case.
     */
    private static class StoreNameLookup extends WeakParentMapper<Map<String, StoreViewData>, Observable<String>, StoreRepository> {
        final String offerId;
        private final boolean fallbackToMap;

        public StoreNameLookup(StoreRepository reference, String itemName, boolean country) {
            super(reference);
            this.offerId = itemName;
            this.fallbackToMap = country;
        }

        @Override
        protected Observable<String> mapWithParent(Map<String, StoreViewData> flightMap, StoreRepository parent) {
            StoreViewData storeState = flightMap.get(this.offerId);
            if (storeState == null) {
                return mapWithoutParent();
            }
            // fallbackToMap selects the phone-prefixed label; otherwise only the name is emitted.
            return Observables.just(this.fallbackToMap ? parent.formatStoreLabel(storeState) : storeState.name());
        }

        @Override
        protected Observable<String> mapWithoutParent() {
            return Observables.just(this.offerId);
        }
    }
}
