/*
 * Cached fetcher for a promotions response that decides when to refetch from the configured
 * opening hours and the age of the cached value. shouldFetch computes the decision and stores it
 * in flag. shouldUpdate then reads flag, so it relies on shouldFetch running first. Requests go to
 * the cart API with the account's client id, and responses are cached unchanged.
 */
package account;

import app.magento.rest.CartApi;
import app.model.AccountDataBase;
import app.model.AppConfig;
import app.task.ResultSource;
import app.cache.CacheConfig;
import fetching.CachedFetcher;
import promotions2.PromotionsResponse;
import resource.ValueResult;
import resource.ResourceProvider;
import scratch.Clock;
import payment.PaymentSettings;

import java.util.Date;
import java.util.Objects;

public class ConditionalFlagSource<ParentType>
        extends CachedFetcher<PromotionsResponse, PromotionsResponse, ParentType> {

    private final Clock clockSource;
    private final CartApi productService;
    private final AccountDataBase cartService;
    private final PaymentSettings accountRepository;
    /**
     * Starts as FALSE, so until the first refresh check, shouldUpdate uses the superclass
     * comparison.
     */
    Boolean flag = Boolean.FALSE;

    public ConditionalFlagSource(ParentType parent, ResourceProvider resourceProvider, CacheConfig cacheHandler,
            Clock clockSource, PaymentSettings accountRepository, CartApi productService, AccountDataBase cartService) {
        super(parent, resourceProvider, cacheHandler, PromotionsResponse.class, true);
        this.clockSource = clockSource;
        this.accountRepository = accountRepository;
        this.productService = productService;
        this.cartService = cartService;
    }

    /**
     * Request and cached types are the same, so the response is passed through.
     */
    @Override
    protected PromotionsResponse convertResponse(ParentType arg0, PromotionsResponse arg1) {
        return arg1;
    }

    @SuppressWarnings("NPathComplexity")
    @Override
    protected boolean shouldFetch(ParentType arg0, ValueResult<PromotionsResponse> currentResult) {
        AppConfig userConfig = this.accountRepository.getAppConfig();
        // Opening hours are used only when the config and its content settings are present.
        boolean flag1 = userConfig != null && userConfig.getContentSettings() != null
                && userConfig.getContentSettings().getOpeningHours() != null;
        boolean flag2 = false;
        // Only a cached value with a non-zero timestamp and response code "OK" or "W001" counts as
        // reusable.
        if (currentResult != null && currentResult.hasValue() && currentResult.getTimestamp() != 0
                && currentResult.getValue() != null) {
            flag2 = Objects.equals(Objects.requireNonNull(currentResult.getValue()).getResponseCode(), "OK")
                    || Objects.equals(Objects.requireNonNull(currentResult.getValue()).getResponseCode(), "W001");
        }
        if (flag1 && flag2) {
            // The decision is whatever isOpen returns for the current clock time and the cached
            // value's timestamp.
            this.flag = userConfig.getContentSettings().getOpeningHours().isOpen(
                    this.clockSource.now(), new Date(currentResult.getTimestamp()));
        } else {
            // Without opening hours or a reusable cached value the source always fetches; an empty
            // cache, for example, gives true.
            this.flag = true;
        }

        return this.flag;
    }

    /**
     * A fetched value replaces the cached one whenever the last refresh check returned true.
     */
    @Override
    protected boolean shouldUpdate(PromotionsResponse itemOne, PromotionsResponse itemTwo) {
        // Depends on shouldFetch having run first in the same cycle.
        if (flag) {
            return true;
        }
        return super.shouldUpdate(itemOne, itemTwo);
    }

    @Override
    protected ResultSource<PromotionsResponse> createRequest(ParentType arg0,
            ValueResult<PromotionsResponse> arg1) {
        // Both arguments are ignored; the request depends only on the client id read at call time.
        return productService.getCartShippingMethods(cartService.getClientId());
    }
}
