/*
 * Keeps two replayed streams of promotion state, primary and secondary, and fills them from two
 * sources: one built from the current store and one built from the session token. A refresh waits
 * until both sources have settled. It then fetches product details for every special-layout offer
 * in either response, writes those details back onto the matching offers, and emits each response
 * on its own stream. The first load() call subscribes once to a combined stream of profile,
 * connection type, primary account and settings. Each emission records the current store, then
 * either refreshes or emits empty Optionals, depending on isActive. The notice getters call load
 * lazily and call reset when a refresh is allowed and the expiry policy has lapsed.
 */
package account;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.StreamSupport;

import app.account.ProductViewData;
import app.account.JwtValiditySource;
import app.account.AccountRules;
import app.account.MemberAccessSource;
import app.account.ProfileBase;
import app.account.SessionService;

import connectivity.ConnectionTypeProvider;

import app.task.Dispatcher;
import app.task.Result;
import app.task.ResultSource;

import app.model.AccountDataBase;
import app.model.Product;
import app.model.Registration;

import app.magento.rest.CartApi;
import app.magento.rest.RetailApi;

import app.product2.ProductMappers;
import app.util2.CollectionUtils;
import app.util2.StringUtils;

import i18n.Translator;

import promotions2.AbstractExclusiveOffer;
import promotions2.PromotionsResponse;

import reactive3.Cancellables;
import reactive3.CombinedResults;
import reactive3.CompositeCancellable;
import reactive3.ListCombiner;
import reactive3.Observable;
import reactive3.Observables;
import reactive3.OperationState;
import reactive3.PairCombiner;
import reactive3.ReplayValueSubject;

import app.bridges.EnvironmentConfig;

import app.expiry.ConfiguredExpiryPolicy;

import payment.PaymentSettings;

public abstract class AbstractNoticeRepository implements MemberAccessSource {

    /**
     * Receives the state built from the store-based source; secondaryNotices receives the state
     * built from the token-based source.
     */
    private final ReplayValueSubject<OperationState<Optional<PromotionsResponse>>> primaryNotices = Observables.create();
    private final ReplayValueSubject<OperationState<Optional<PromotionsResponse>>> secondaryNotices = Observables.create();
    /**
     * Set to true when the latest load emission found an active account, and false otherwise;
     * while false, the getters never call reset, however old the data is.
     */
    private final AtomicBoolean needsRefresh = new AtomicBoolean(true);
    /**
     * Only load touches this flag, and it sets it from false to true, so the body of load runs at
     * most once per instance.
     */
    private final AtomicBoolean inProgress = new AtomicBoolean(false);
    /**
     * Parent for the long-lived load subscription; every detail request started by
     * fetchNoticeDetails is added here too.
     */
    private final CompositeCancellable requestGroup = new CompositeCancellable();
    private final ConnectionTypeProvider connectivity;
    private final ConfiguredExpiryPolicy refreshPolicy;
    private final ProductViewData settingsProvider;
    private final Translator deviceInfo;
    private final Dispatcher scheduler;
    private final JwtValiditySource networkAvailable;
    private final PaymentSettings noticeSource;
    private final AccountRules dataFactory;
    private final RetailApi productService;

    protected final CartApi storeRepository;
    private final SessionService sessionService;
    protected final ProfileBase accountService;
    protected MemberAccessSource.Callback callback;

    /**
     * The cancellable of the active refresh chain. Each load emission and each reset replace it,
     * so the previous chain can be cancelled. It is read and written under this object's monitor.
     */
    private CompositeCancellable currentToken;
    /**
     * Null when there is no primary account or its client id is blank; fetchNotices then does
     * nothing.
     */
    private AccountDataBase currentStore;

    public AbstractNoticeRepository(
            EnvironmentConfig config,
            ProfileBase accountService,
            ProductViewData settingsProvider,
            SessionService sessionService,
            CartApi storeRepository,
            ConnectionTypeProvider connectivity,
            RetailApi productService,
            Translator deviceInfo,
            Dispatcher scheduler,
            JwtValiditySource networkAvailable,
            PaymentSettings noticeSource,
            AccountRules dataFactory
    ) {
        this.storeRepository = storeRepository;
        this.connectivity = connectivity;
        this.refreshPolicy = new ConfiguredExpiryPolicy(config);
        this.settingsProvider = settingsProvider;
        this.accountService = accountService;
        this.productService = productService;
        this.deviceInfo = deviceInfo;
        this.scheduler = scheduler;
        this.networkAvailable = networkAvailable;
        this.sessionService = sessionService;
        this.noticeSource = noticeSource;
        this.dataFactory = dataFactory;
    }

    /**
     * Decides from the loaded profile whether notices are fetched at all; when it returns false,
     * both streams get success with an empty Optional.
     */
    protected abstract boolean isActive(Registration registration);

    /**
     * Builds one detail request per special-layout offer and skips null responses. For example,
     * responses holding three and one such offers yield four observables, in response order; an
     * offer number that appears twice is fetched twice.
     */
    private List<Observable<Result<Product>>> collectNotices(PromotionsResponse... queries) {
        List<Observable<Result<Product>>> results = new ArrayList<>();
        for (PromotionsResponse query : queries) {
            if (query == null) {
                continue;
            }
            Iterable<AbstractExclusiveOffer> offers = CollectionUtils.nullToEmptyIterableOfList(query.getExclusiveOffers());
            StreamSupport.stream(offers.spliterator(), false)
                    .filter(AbstractExclusiveOffer::isSpecialLayout)
                    .forEach(offer -> results.add(fetchStoreNotice(offer.getNumber())));
        }
        return results;
    }

    /**
     * Restarts the expiry clock before fetching, so the getters will not call reset again until
     * the policy lapses. A missing session token is passed on as an empty string.
     */
    private synchronized void fetchNotices(CompositeCancellable token) {
        if (currentStore == null) {
            return;
        }

        refreshPolicy.start();
        String token2 = Optional.ofNullable(sessionService.getToken()).orElse("");

        Observable<OperationState<PromotionsResponse>> promoSource = createStoreSource(currentStore);
        Observable<OperationState<PromotionsResponse>> noticeSource = createNoticeSource(token2);

        PairCombiner<OperationState<PromotionsResponse>, OperationState<PromotionsResponse>> combiner =
                new PairCombiner<>(promoSource, noticeSource);

        // Waits until neither source is still pending.
        combiner.filter(pair -> !pair.getFirst().isPending() && !pair.getSecond().isPending())
                .serialize2()
                .observeOn(scheduler)
                .subscribeWithParent(token, this, (res, innerToken, parent) -> {
                    OperationState<PromotionsResponse> promoResult = res.getFirst();
                    OperationState<PromotionsResponse> noticeResult = res.getSecond();
                    // If both results fail, neither stream emits. If only one succeeds, the other
                    // side's data is still passed through; applyNotices skips a null response.
                    if (promoResult.isSuccess() || noticeResult.isSuccess()) {
                        parent.loadNotices(promoResult.getData(), noticeResult.getData(), innerToken);
                    }
                });
    }

    /**
     * Starts the request in the translator's locale before handing back its result stream.
     */
    private Observable<Result<Product>> fetchStoreNotice(String itemId) {
        ResultSource<Product> products = productService.fetchDetails(deviceInfo.getLocale(), itemId);
        products.start();
        return products.getResults();
    }

    /**
     * When networkAvailable is not active, the fetcher is observed only after the session's
     * favorites stream emits, so the fetch waits for that stream; createStoreSource below follows
     * the same rule.
     */
    private Observable<OperationState<PromotionsResponse>> createNoticeSource(String token) {
        CachedResponseFetcher cache = dataFactory.createCachedResponseFetcher(this, token);
        return networkAvailable.isActive()
                ? cache.observe()
                : sessionService.getFavorites().serialize2().flatMap(f -> cache.observe());
    }

    private Observable<OperationState<PromotionsResponse>> createStoreSource(AccountDataBase store) {
        ConditionalFlagSource source = dataFactory.createConditionalFlagSource(this, store);
        return networkAvailable.isActive()
                ? source.observe()
                : sessionService.getFavorites().serialize2().flatMap(f -> source.observe());
    }

    /**
     * Sends the client id along with the item id, starts the request and adds it to requestGroup.
     */
    private Observable<Result<PromotionsResponse>> fetchNoticeDetails(String itemId, String clientId) {
        ResultSource<PromotionsResponse> result = storeRepository.updateCartAddress(itemId, clientId);
        result.start();
        requestGroup.add(result);
        return result.getResults();
    }

    /**
     * All product results are combined into one list, and on the scheduler the same list is
     * applied to both responses; each response only takes the products whose titles match its own
     * offer numbers.
     */
    private void loadNotices(PromotionsResponse promoQuery, PromotionsResponse noticeQuery, CompositeCancellable token) {
        List<Observable<Result<Product>>> products = collectNotices(promoQuery, noticeQuery);

        ListCombiner<Product> combiner = new ListCombiner<>(products);
        combiner.serialize2()
                .observeOn(scheduler)
                .doOnNext(token, this, (resultsList, parent) -> {
                    parent.applyNotices(promoQuery, resultsList, parent.primaryNotices);
                    parent.applyNotices(noticeQuery, resultsList, parent.secondaryNotices);
                });
    }

    /**
     * With no internet, both streams get success holding an empty response, not an empty Optional.
     * Observers can therefore tell "loaded but nothing" apart from "inactive account".
     */
    private void refresh(CompositeCancellable token) {
        if (connectivity.getConnectionType() == ConnectionTypeProvider.ConnectionType.NO_INTERNET) {
            primaryNotices.emitValue(OperationState.success(Optional.of(PromotionsResponse.empty())));
            secondaryNotices.emitValue(OperationState.success(Optional.of(PromotionsResponse.empty())));
            return;
        }
        fetchNotices(token);
    }

    /**
     * Changes the given response in place. For every terminal result that has a value, each offer
     * whose number equals that product's title gets the mapped detail; a product titled A fills
     * every offer numbered A. The response is emitted even when nothing matched.
     */
    private void applyNotices(
            PromotionsResponse query,
            List<Result<Product>> results,
            ReplayValueSubject<OperationState<Optional<PromotionsResponse>>> subject
    ) {
        if (query == null) {
            return;
        }

        for (Result<Product> result : results) {
            if (result.isTerminal() && result.getValue() != null) {
                String itemId = result.getValue().getTitle();
                Iterable<AbstractExclusiveOffer> offers =
                        CollectionUtils.nullToEmptyIterableOfList(query.getExclusiveOffers());
                StreamSupport.stream(offers.spliterator(), false)
                        .filter(oldProduct -> Objects.equals(itemId, oldProduct.getNumber()))
                        .forEach(oldProduct -> oldProduct.setOffer(ProductMappers.toProductDetail(
                                result.getValue(), ProductMappers.buildDefaults(result.getValue()))));
            }
        }

        subject.emitValue(OperationState.success(Optional.of(query)));
    }

    /**
     * Cancels the old chain first so its late results cannot be applied, then refreshes under a
     * fresh token. Synchronized with the load callback, which also replaces currentToken.
     */
    @Override
    public synchronized void reset() {
        Cancellables.cancelQuietly(currentToken);
        currentToken = new CompositeCancellable();
        refresh(currentToken);
    }

    @Override
    public void load() {
        if (inProgress.compareAndSet(false, true)) {
            Cancellables.cancelQuietly(currentToken);

            CombinedResults.Builder builder = new CombinedResults.Builder();
            builder.addSource(accountService.loadProfile());
            builder.addSource(connectivity.getConnectionTypeLiveData());
            builder.addSource(sessionService.getPrimaryAccount());
            builder.addSource(settingsProvider.observeSettings());

            // Duplicate combined snapshots are dropped, so an unchanged input does not trigger
            // another refresh.
            builder.buildObservable().distinctUntilChanged2()
                    .observeOn(scheduler)
                    .subscribeWithParent(requestGroup, this, (map, token, parent) -> {
                        // Guards currentToken and currentStore, which reset and fetchNotices also
                        // use under this monitor.
                        synchronized (parent) {
                            // The token of this emission becomes the current chain, so a later
                            // reset cancels work started here.
                            currentToken = token;
                            Registration account = map.getBySource(parent.accountService.loadProfile());
                            Optional<AccountDataBase> store = map.getBySource(parent.sessionService.getPrimaryAccount());
                            // A blank client id is handled the same way as having no account.
                            if (!store.isPresent() || StringUtils.isBlank(store.get().getClientId())) {
                                currentStore = null;
                            } else {
                                currentStore = store.get();
                            }
                            if (isActive(account)) {
                                needsRefresh.set(true);
                                refresh(token);
                            } else {
                                needsRefresh.set(false);
                                primaryNotices.emitValue(OperationState.success(Optional.empty()));
                                secondaryNotices.emitValue(OperationState.success(Optional.empty()));
                            }
                        }
                    });
        }
    }

    @Override
    public Observable<OperationState<Optional<PromotionsResponse>>> getPrimaryNotices() {
        if (!inProgress.get()) {
            load();
        }
        // Resets only when the last load found an active account and the expiry clock started by
        // fetchNotices has lapsed.
        if (needsRefresh.get() && refreshPolicy.isExpired()) {
            reset();
        }
        return primaryNotices;
    }

    @Override
    public Observable<OperationState<Optional<PromotionsResponse>>> getSecondaryNotices() {
        if (!inProgress.get()) {
            load();
        }
        if (needsRefresh.get() && refreshPolicy.isExpired()) {
            reset();
        }
        return secondaryNotices;
    }

    @Override
    public void setCallback(MemberAccessSource.Callback callback) {
        this.callback = callback;
    }

    @Override
    public Observable<Result<PromotionsResponse>> fetchNotice(String itemId) {
        if (!inProgress.get()) {
            load();
        }
        // Uses the current store's client id, or null when no store is set.
        String token = currentStore != null ? currentStore.getClientId() : null;
        return fetchNoticeDetails(itemId, token);
    }
}
