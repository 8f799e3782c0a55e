/*
 * Loads purchase history for a statistics period in two stages. loadProducts first fetches the
 * profile. A failed or erroneous profile yields a resolved error code, and a profile warning
 * yields a translated label. Only a clean profile goes on to fetchPurchaseHistory, which looks up
 * the getPref5Ids entries as products and pairs them with the profile in a ProductDate.
 */
package app.data.impl;

import app.account.ProfileCacheSource;
import app.data.api.ProductRepository;
import app.di4.ResourceKey;
import app.magento.rest.ErrorMessageResolver;
import app.model.Identified;
import app.model4.EmailCheckResponse;
import app.model4.ProductDateInfo;
import app.statistics.IxneLix;
import app.statistics.StatisticsPeriod;
import app.store.ProductDate;
import app.store.ValueHolder;
import app.model4.ProductPage;
import app.ui2.ProductSource;
import app.util2.CollectionUtils;
import i18n.Translator;
import java.util.Collections;
import reactive3.Observable;
import reactive3.Observables;

public class OrderHistoryService implements ProductSource {
    private final ProfileCacheSource historyRepo;
    private final Translator stringProvider;
    private final ProductRepository productApi;
    private final ErrorMessageResolver errorMapper;

    public OrderHistoryService(ProfileCacheSource historyRepo,
                               Translator stringProvider,
                               ProductRepository productApi,
                               ErrorMessageResolver errorMapper) {
        this.historyRepo = historyRepo;
        this.stringProvider = stringProvider;
        this.productApi = productApi;
        this.errorMapper = errorMapper;
    }

    /**
     * Maps the warning key to a ResourceKey constant by exact name. Enum.valueOf throws
     * IllegalArgumentException when no constant matches, for example for an unknown key, and the
     * default purchase-history error text is returned instead.
     */
    private String resolveErrorLabel(Identified error) {
        try {
            return stringProvider.translate(ResourceKey.valueOf(error.getWarningKey()));
        } catch (IllegalArgumentException exception) {
            return stringProvider.translate(ResourceKey.PURCHASE_HISTORY_DEFAULT_ERROR);
        }
    }

    private Observable<EmailCheckResponse<ProductDateInfo>> fetchPurchaseHistory(IxneLix profile) {
        // No ids means no request: a ProductDate with an empty list is emitted at once.
        if (CollectionUtils.isEmptyList(profile.getPref5Ids())) {
            return Observables.just(new ValueHolder<>(new ProductDate(profile, Collections.emptyList())));
        }
        return productApi.searchProducts(profile.getPref5Ids(), 500).serialize2().map(result -> {
            // Any error, or a missing page, discards the data and reports the resolved error code
            // instead.
            if (result.hasErrors() || result.getValue() == null) {
                return new ValueHolder<>(errorMapper.resolveErrorCode(result.getErrors()));
            }
            ProductPage page = result.getValue();
            return new ValueHolder<>(new ProductDate(profile, page.getProductItems()));
        });
    }

    @Override
    public Observable<EmailCheckResponse<ProductDateInfo>> loadProducts(StatisticsPeriod period) {
        return historyRepo.fetchProfile(period)
                .serialize2()
                .flatMap(state -> {
                    IxneLix profile = state.getData();
                    // The checks run in order: errors or a bad profile first, then a warning. So a
                    // profile carrying both errors and a warning reports the errors.
                    if (state.hasErrors() || profile == null || profile.isError()) {
                        return Observables.just(new ValueHolder<>(errorMapper.resolveErrorCode(state.getErrors())));
                    }
                    if (profile.getWarning() != null) {
                        return Observables.just(new ValueHolder<>(resolveErrorLabel(profile.getWarning())));
                    }
                    return fetchPurchaseHistory(profile);
                });
    }
}
