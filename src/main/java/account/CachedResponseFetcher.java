/*
 * Fetches the promotions for one id through a cached fetcher and decides when the cached response
 * is stale. The cache period is read once from the payment settings' config, with 15 minutes as
 * the default, and drives an expiry policy on the given clock. shouldFetch records in the failed
 * flag whether a fetch is needed, and shouldUpdate reads that flag to force storing the new
 * response.
 */
package account;

import fetching.CachedFetcher;

import app.expiry.DurationExpiryPolicy;
import app.expiry.ExpiryPolicy;

import app.magento.rest.PromotionApi;

import app.model.AppConfig;
import app.model.Schedulable;

import app.task.ResultSource;

import app.util2.DateUtils;

import payment.PaymentSettings;

import app.cache.CacheConfig;

import java.util.Objects;

import promotions2.PromotionsResponse;

import resource.ResourceProvider;
import resource.ValueResult;

import scratch.Clock;

public class CachedResponseFetcher<ParentType> extends CachedFetcher<PromotionsResponse, PromotionsResponse, ParentType> {

    /**
     * Written by every shouldFetch call; when true, shouldUpdate accepts the fetched response
     * unconditionally.
     */
    Boolean failed = false;
    private final Clock cacheStore;
    private final PaymentSettings settings;
    private final PromotionApi repository;
    private final String cacheKey;
    private final ExpiryPolicy cachePolicy;

    public CachedResponseFetcher(ParentType promotionProvider, ResourceProvider cacheStatus, CacheConfig cacheKey, Clock cacheStore, PaymentSettings settings, PromotionApi repository, String promotionId) {
        super(promotionProvider, cacheStatus, cacheKey, PromotionsResponse.class, true);
        this.cacheStore = cacheStore;
        this.settings = settings;
        this.repository = repository;
        this.cacheKey = promotionId;
        // Must come after the assignments of settings and cacheStore, because createCachePolicy
        // reads both.
        this.cachePolicy = createCachePolicy();
    }



    private ExpiryPolicy createCachePolicy() {
        AppConfig config = this.settings.getConfig();

        // Période de cache tirée de la configuration, 15 minutes par défaut
        int cachePeriodMinutes = 15;
        Schedulable settings;
        Integer sortOrder;

        // Stops at a missing config, content settings or sort order and keeps 15; a sort order of
        // 30 gives a 30-minute period.
        if (config != null && (settings = config.getContentSettings()) != null && (sortOrder = settings.getSortOrder()) != null) {
            cachePeriodMinutes = sortOrder;
        }

        // Initialisation de la stratégie d'expiration
        return new DurationExpiryPolicy(DateUtils.minutesToMillis(cachePeriodMinutes), this.cacheStore);
    }

    @Override
    protected ResultSource<PromotionsResponse> createRequest(ParentType promotionsResponse, ValueResult<PromotionsResponse> appResult) {
        // Always requests the id given at construction, whatever the cached entry holds.
        return repository.getClientPromotions(this.cacheKey);
    }

    @Override
    protected PromotionsResponse convertResponse(ParentType promotionsResponse, PromotionsResponse response) {
        return response;
    }

    @Override
    protected boolean shouldFetch(ParentType context, ValueResult<PromotionsResponse> cacheEntry) {
        // Une entrée valide ("OK" ou "W001") n'est rechargée qu'une fois sa période de cache écoulée
        if (cacheEntry != null && cacheEntry.hasValue() && cacheEntry.getTimestamp() != 0 &&
                cacheEntry.getValue() != null) {
            if (Objects.equals(cacheEntry.getValue().getResponseCode(), "OK")) {
                // The shared policy is pointed at this entry's timestamp before isExpired is
                // called, so expiry is measured from when the entry was stored.
                this.cachePolicy.setStartTime(cacheEntry.getTimestamp());
                failed = this.cachePolicy.isExpired();
                return failed;
            }

            if (Objects.equals(cacheEntry.getValue().getResponseCode(), "W001")) {
                this.cachePolicy.setStartTime(cacheEntry.getTimestamp());
                failed = this.cachePolicy.isExpired();
                return failed;
            }
        }

        // Entries without a value, with a zero timestamp or with another response code are always
        // refetched.
        failed = true;
        return true;
    }

    @Override
    protected boolean shouldUpdate(PromotionsResponse cachedValue, PromotionsResponse newResponse) {
        return failed ? true : super.shouldUpdate(cachedValue, newResponse);
    }
}
