package product;

import account.CachedResponseFetcher;
import account.ConditionalFlagSource;
import app.account.AccountRules;
import app.cache.CacheConfig;
import app.magento.rest.CartApi;
import app.magento.rest.PromotionApi;
import app.model.AccountDataBase;
import com.dralanor.itch.core.Scope;
import payment.PaymentSettings;
import resource.ResourceProvider;
import scratch.Clock;

/**
 * Makes the cached promotion sources of the notice repositories from the app scope, which is
 * still being filled when this is built: every service is looked up when a source is made. The
 * copies are kept in the local storage cache.
 */
public class ProductRepositoryFactoryImpl implements AccountRules {
    private final Scope scope;

    public ProductRepositoryFactoryImpl(Scope scope) {
        this.scope = scope;
    }

    @Override
    public <P> CachedResponseFetcher<P> createCachedResponseFetcher(P parent, String token) {
        return new CachedResponseFetcher<>(parent, scope.get(ResourceProvider.class),
                cacheConfig("member_promotions_" + token), scope.get(Clock.class),
                scope.get(PaymentSettings.class), scope.get(PromotionApi.class), token);
    }

    @Override
    public <P> ConditionalFlagSource<P> createConditionalFlagSource(P parent, AccountDataBase store) {
        return new ConditionalFlagSource<>(parent, scope.get(ResourceProvider.class),
                cacheConfig("store_promotions_" + store.getClientId()), scope.get(Clock.class),
                scope.get(PaymentSettings.class), scope.get(CartApi.class), store);
    }

    private CacheConfig cacheConfig(String key) {
        return new CacheConfig(scope.getTemplateResolver().resolve("{local_storage_cache_base_path}"), null, key);
    }
}
