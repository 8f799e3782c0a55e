/*
 * Loads an IxneLix result per StatisticsPeriod for the current client token, backed by a
 * locale-keyed local cache. That cache is reused for five minutes when it matches the client.
 * fetchProfile marks the period as in flight in fetchingByKey, returns the period's subject from
 * subjectsByKey and subscribes to a CachedFetcher. deliverAndClear then emits each settled state,
 * resets the flag and drops the subject, so the next call starts over.
 */
package account;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.util2.DateUtils;

import i18n.Translator;

import app.account.JwtValiditySource;
import app.account.CheckoutRules;
import app.account.OfferService;
import app.account.ProfileCacheSource;
import app.account.SessionService;

import app.cache.CacheConfig;
import fetching.CachedFetcher;

import app.magento.rest.PromotionApi;

import app.statistics.IxneLix;
import app.statistics.StatisticsPeriod;

import app.task.ResultSource;
import app.task.ScratchError;

import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.Observables;
import reactive3.OperationState;
import reactive3.ValueSubject;

import resource.ResourceProvider;
import resource.ValueResult;

import app.util2.CollectionUtils;
import app.util2.StringUtils;

/**
 * Fetches a IxneLix for each statistics period through CachedFetch. Callers asking for the
 * same period while a fetch is in flight share one subject until the result is delivered.
 */
public final class IxneLixCache implements ProfileCacheSource {

    /**
     * True while a period's fetch is in flight; after delivery it is set to FALSE rather than
     * removed.
     */
    private final Map<StatisticsPeriod, Boolean> fetchingByKey = new HashMap<>();

    /**
     * Subject shared by callers of an in-flight period. It is removed after delivery, so the next
     * call gets a new one.
     */
    private final Map<StatisticsPeriod, ValueSubject<OperationState<IxneLix>>> subjectsByKey =
            new HashMap<>();

    /**
     * Parent scope for every fetch subscription made by fetchProfile.
     */
    private final CompositeCancellable requests = new CompositeCancellable();

    private final PromotionApi profileApi;

    private final Translator accountId;

    private final SessionService clientConfig;

    private final OfferService localCache;

    private final CheckoutRules timeSource;

    private final JwtValiditySource featureFlags;

    private final ResourceProvider requestExecutor;

    private final String cacheBasePath;

    public IxneLixCache(final PromotionApi profileApi,
                                final Translator accountId,
                                final SessionService clientConfig,
                                final OfferService localCache,
                                final CheckoutRules timeSource,
                                final JwtValiditySource featureFlags,
                                final ResourceProvider requestExecutor,
                                final String cacheBasePath) {
        this.profileApi = profileApi;
        this.accountId = accountId;
        this.clientConfig = clientConfig;
        this.localCache = localCache;
        this.timeSource = timeSource;
        this.featureFlags = featureFlags;
        this.requestExecutor = requestExecutor;
        this.cacheBasePath = cacheBasePath;
    }

    /**
     * Builds a fetcher whose cache entry is keyed by period and locale and whose request carries
     * the client id captured here.
     */
    private CachedFetcher<IxneLix, IxneLix, IxneLixCache> createFetchTask(
        final StatisticsPeriod period,
        final String clientId) {
        final CacheConfig config = new CacheConfig(cacheBasePath, null, cacheKeyFor(period));
        return new CachedFetcher<IxneLix, IxneLix, IxneLixCache>(
            this,
            requestExecutor,
            config,
            IxneLix.class,
            true) {
            @Override
            protected ResultSource<IxneLix> createRequest(final IxneLixCache session,
                                                                    final ValueResult<IxneLix> valueResult) {
                // A null locale becomes an empty string, and the language is sent upper-cased, so
                // fr is sent as FR.
                final String language = StringUtils.nullToEmpty(session.accountId.getLocale());
                return session.profileApi.getCartPromotions(clientId, language.toUpperCase());
            }

            @Override
            protected IxneLix convertResponse(final IxneLixCache session,
                                               final IxneLix ixneLix) {
                return ixneLix;
            }

            @Override
            protected boolean shouldFetch(final IxneLixCache session,
                                            final ValueResult<IxneLix> valueResult) {
                // A cached value younger than 5 minutes is reused only when it belongs to this
                // client; an older, missing or mismatched value triggers a request. Example: a
                // value cached 3 minutes ago for client 123 gives no request when asked for 123,
                // but a request when asked for 456.
                if (valueResult != null && valueResult.getValue() != null) {
                    final long diff = DateUtils.minutesBetween(new Date(valueResult.getTimestamp()),
                        session.timeSource.now());
                    if (diff < 5) {
                        return !matchesClientId(clientId, valueResult.getValue());
                    }
                }
                return true;
            }
        };
    }

    /**
     * An absent result or empty sales statistics never match, which forces a fetch. Otherwise the
     * client id must equal the decimal form of idClientSAQ, so 0123 does not match 123.
     */
    private boolean matchesClientId(final String clientId, final IxneLix ixneLix) {
        final IxneLix.Results result = ixneLix.getResult();
        if (result == null) {
            return false;
        } else if (CollectionUtils.isEmptyList(result.getSalesStatistics())) {
            return false;
        }
        return Objects.equals(clientId, Integer.toString(result.getIdClientSAQ()));
    }

    /**
     * Returns the period's existing subject, or creates and registers a new one; a null entry is
     * replaced.
     */
    private ValueSubject<OperationState<IxneLix>> subjectFor(final StatisticsPeriod period) {
        if (subjectsByKey.containsKey(period)) {
            final ValueSubject<OperationState<IxneLix>> value = subjectsByKey.get(period);
            if (value != null) {
                return value;
            }
        }
        final ValueSubject<OperationState<IxneLix>> resultSubject =
            new ValueSubject<>(true);
        subjectsByKey.put(period, resultSubject);
        return resultSubject;
    }

    /**
     * The locale is part of the key, so each language keeps its own cache entry for a period.
     */
    private String cacheKeyFor(final StatisticsPeriod period) {
        return "purchase_profile_cache_" + period.getCode() +
            "_" + accountId.getLocale();
    }

    /**
     * Emits before clearing, so callers already holding the subject receive the value. A later
     * call for the same period creates a new subject and a new fetch.
     */
    private void deliverAndClear(final OperationState<IxneLix> profileValueResult,
                                 final StatisticsPeriod period,
                                 final ValueSubject<OperationState<IxneLix>> subject) {
        subject.emitValue(profileValueResult);
        fetchingByKey.put(period, Boolean.FALSE);
        subjectsByKey.remove(period);
    }

    @Override
    public Observable<OperationState<IxneLix>> fetchProfile(final StatisticsPeriod period) {
        final String clientId = clientConfig.getToken();
        // When hasAccess is true for the token, returns an immediate error state with code 500 and
        // starts no fetch, leaving both maps untouched.
        if (clientConfig.hasAccess(clientId)) {
            return Observables.just(OperationState.fromError(new ScratchError(500, "Invalid ID client SAQ"), null));
        }
        final ValueSubject<OperationState<IxneLix>> resultSubject = subjectFor(period);
        // A caller arriving during an in-flight fetch gets the same subject and causes no new
        // request.
        if (fetchingByKey.containsKey(period) && fetchingByKey.get(period)) {
            return resultSubject;
        }
        fetchingByKey.put(period, true);
        final CachedFetcher<IxneLix, IxneLix, IxneLixCache> cachedFetch =
            createFetchTask(period, clientId);
        if (featureFlags.isActive()) {
            // Pending states are filtered out, so only settled states reach deliverAndClear.
            cachedFetch.observe().filter(it -> !it.isPending())
                    .doOnNext(requests, this, ((profileValueResult, self) ->
                            self.deliverAndClear(profileValueResult, period, resultSubject)));
        } else {
            final IxneLixCache self = this;
            // With the flag off, observation of the fetcher waits for a favorites emission.
            clientConfig.getFavorites().serialize2()
                    .doOnNext(requests, this, (data, scope) -> cachedFetch.observe()
                            .filter(it -> !it.isPending())
                            .doOnNext(self.requests, self, (profileValueResult, cache) ->
                                    cache.deliverAndClear(profileValueResult, period, resultSubject)));
        }
        return resultSubject;
    }
}
