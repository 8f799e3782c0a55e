package app.di5;

import account.DailyPurgeScheduler;
import account.LanguagePreferenceManager;

import app.account.BearerTokenProvider;
import app.account.CartService;
import app.account.DatabaseHelper;
import app.account.Interceptor;
import app.account.JsonClient;
import app.account.LoyaltyRepository;
import app.account.NetworkClient;
import retry.RetryPolicy;
import app.account.SessionService;
import app.account.ValueFormatter;
import app.account.KioskService;
import app.bridges.EnvironmentConfig;
import app.data.api.Enableable;
import app.data.api.ProductRepository;
import app.data.api.ProductSuggestionSource;
import app.data.api.Refreshable;
import app.data.api.Resettable;
import app.data.api.StringConsumer;
import app.data.api.StringResourceSource;
import app.di4.AppScope;
import app.privacy.PricingDataSource;
import app.privacy.PrivacyPermissionStore;
import app.response.ResponseSource;
import app.task.Dispatcher;
import app.task.TaskQueue;
import app.task.ThreadQueue;
import template.ConcurrentMapTemplateResolver;
import template.TemplateResolver;
import http.HttpCallFactory;
import user.profile.ProfileSource;
import scratch.DateFormatterFactory;
import scratch.configuration.ScratchConfiguration;
import kiosk.TagHolder;
import connectivity.ConnectionTypeProvider;
import consent3.ConsentManager;
import i18n.Translator;
import storage.KeyValueStorage;
import state.AppState;
import numberformat.NumberFormatterFactory;
import validation2.StringValidator;
import app.session2.SessionListener;
import app.session2.TrackingListener;
import app.search6.SearchService;
import app.ui2.CartStore;
import payment.PaymentSettings;
import product.ProductRepositoryFactory;
import product.ProductRepositoryFactoryImpl;
import interceptor.RequestInterceptorFactory;
import request.RequestInterceptorFactoryImpl;

import com.dralanor.itch.core.f_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Startup wiring for the app scope. configure checks the build type, fills the scope from the
 * component and counts launches. installModules then runs once per process.
 */
public class AppBindings {
    /**
     * These are the only accepted build types. List.contains does an exact, case-sensitive match,
     * so "kiosk" or " KIOSK" is rejected.
     */
    private static final List<String> validBuildTypes = Arrays.asList("MOBILE", "KIOSK");

    /**
     * installModules sets this before doing anything else. Later calls return at once, even if the
     * first run threw partway through.
     */
    private static boolean initialized;

    public static void configure(final AppComponent component) {
        // This must run first. It sets TagHolder.currentTag, which installModules and
        // FeatureToggleImpl read. A bad type throws here, before any call below is made.
        validateBuildType(component);

        final EnvironmentConfig config = component.getAccountSettings();
        final f_2 scope = AppScope.get();
        // createConfig reads component.getAccountSettings() again itself, so both calls must give
        // the same settings for the template values to match config.
        scope.d(TemplateResolver.class, createConfig(component));
        scope.d(EnvironmentConfig.class, config);
        scope.d(RequestInterceptorFactory.class, new RequestInterceptorFactoryImpl());
        scope.d(TaskQueue.class, component.getAppPreferences());
        scope.d(Dispatcher.class, component.getEventBus());
        scope.d(ProfileSource.class, component.getAuthenticator());
        scope.d(HttpCallFactory.class, component.getRequestFactory());
        scope.d(JsonClient.class, component.getJsonClient());
        scope.d(NetworkClient.class, component.getNetworkClient());
        scope.d(ConsentManager.class, component.getMagentoApi());
        scope.d(BearerTokenProvider.class, component.getBearerTokenProvider());
        scope.d(Translator.class, component.getSessionStore());
        scope.d(KeyValueStorage.class, component.getSharedPreferences());
        scope.d(RetryPolicy.class, component.getRetryPolicy());
        scope.d(ConnectionTypeProvider.class, component.getRiskifiedClient());
        scope.d(PrivacyPermissionStore.class, component.getPriceRepository());
        scope.d(PricingDataSource.class, component.getSecurityProvider());
        scope.d(DatabaseHelper.class, component.getDatabaseHelper());
        scope.d(ValueFormatter.class, component.getCartRepository());
        scope.d(ResponseSource.class, ScratchConfiguration.getJsonFactory());

        scope.d(ThreadQueue.class, component.getCartOptions());
        scope.d(TrackingListener.class, component.getCloudShareConfig());
        scope.d(SearchService.class, component.getSearchService());
        scope.d(Enableable.class, component.getImageLoader());
        scope.d(Interceptor.class, component.getInterceptor());
        scope.d(CartStore.class, component.getCartService());
        // The factory is given the scope that this method is still filling.
        scope.d(ProductRepositoryFactory.class, new ProductRepositoryFactoryImpl(scope));
        scope.d(SessionListener.class, component.getInspireConfig());
        scope.d(DateFormatterFactory.class, component.getAnalyticsTracker());
        scope.d(NumberFormatterFactory.class, component.getLogger());
        scope.d(AppState.class, component.getCacheStore());
        scope.d(StringResourceSource.class, component.getScope());
        scope.d(ProductRepository.class, component.getInventoryCache());
        scope.d(StringConsumer.class, component.getInventoryApi());
        scope.d(StringValidator.class, component.getFavoriteRepository());
        scope.d(Resettable.class, component.getPrcodsApi());
        scope.d(Refreshable.class, component.getAbcApi());
        scope.d(ProductSuggestionSource.class, component.getAbcRepository());

        // This runs last, so the stored count goes up only when every call above finished without
        // throwing. Each configure call adds one.
        incrementLaunchCount(component.getSharedPreferences());
    }

    /**
     * Builds the fixed key-to-value map behind the template resolver. Values are taken as returned
     * and are not checked for null here.
     */
    private static ConcurrentMapTemplateResolver createConfig(final AppComponent component) {
        final EnvironmentConfig config = component.getAccountSettings();
        final Map<String, Object> configValue = new HashMap<>();
        configValue.put("mobileConfigBaseUrl", config.configMobileUrl());
        configValue.put("promoBaseUrl", config.promosBlobUrl());
        configValue.put("vrSaqInventoryApiKey", config.secondaryStoreId());
        configValue.put("vrSaqInspireApiKey", config.cartStoreId());
        configValue.put("vrSaqPrcodsApiKey", config.defaultStoreId());
        configValue.put("vrSaqAbcApiKey", config.primaryStoreId());
        configValue.put("bearerTokenAuthorization", config.bearerToken());
        configValue.put("restApiVrSaqAbcUrl", config.backupGatewayUrl());
        configValue.put("restApiVrSaqInspireUrl", config.secondaryGatewayUrl());
        configValue.put("restApiVrSaqPrcodsUrl", config.saqGatewayUrl());
        configValue.put("restApiVersion", config.apiVersion());
        configValue.put("inventoryApiBaseUrl", config.fallbackGatewayUrl());
        configValue.put("userServiceBaseUrl", config.baseUrl());
        configValue.put("productMagentoImageBaseUrl", config.productMediaUrl());
        configValue.put("shareable_magento_product_base_url", config.rootUrl());
        configValue.put("order_status_link", config.orderHistoryUrl());
        configValue.put("inspire_conditions_link", config.conditionsInspireUrl());
        configValue.put("kioskLocalApiUrl", "http://10.0.2.2:8080");
        // This is stored as a Boolean. It is true on every build where isKiosk() is false,
        // independent of the "KIOSK" build type string.
        configValue.put("kiosk_is_mock", !component.isKiosk());
        configValue.put("cloudShareSharedKey", config.encryptionKey());
        configValue.put("cloudShareResource", config.configPath());
        configValue.put("mobilePromoResource", config.promosPath());
        configValue.put("norterexServiceBaseUrl", config.norterexServiceUrl());
        configValue.put("calleliaServiceBaseUrl", config.calleliaTokenUrl());
        configValue.put("local_storage_cache_base_path", component.getLocalStorageBasePath());
        return new ConcurrentMapTemplateResolver(configValue);
    }

    /**
     * The tag is written before the check, so a rejected value stays in TagHolder.currentTag when
     * the exception propagates. A null build type fails contains and is reported as "null".
     */
    private static void validateBuildType(final AppComponent component) {
        TagHolder.currentTag = component.getBuildType();
        if (!validBuildTypes.contains(TagHolder.currentTag)) {
            throw new RuntimeException("Invalid BuildType [" + TagHolder.currentTag + "] must be one of " + validBuildTypes);
        }
    }

    /**
     * The default of 0 means the first launch stores 1. At Integer.MAX_VALUE the increment wraps
     * to Integer.MIN_VALUE.
     */
    private static void incrementLaunchCount(final KeyValueStorage keyValueStorage) {
        int appLaunchCount = keyValueStorage.getInt("app_launch_count", 0);
        appLaunchCount++;

        keyValueStorage.putInt("app_launch_count", appLaunchCount);
    }

    /**
     * Reads TagHolder.currentTag, so configure must run first. If it has not, the tag is not
     * "KIOSK" and KioskService is skipped for good, because initialized is already set.
     */
    public static void installModules() {
        if (initialized) return;
        initialized = true;
        final f_2 scope = AppScope.get();
        scope.h(PaymentSettings.class);
        scope.h(CartService.class);
        scope.h(DailyPurgeScheduler.class);
        // The constant is on the left, so a null tag gives false instead of a
        // NullPointerException.
        if ("KIOSK".equals(TagHolder.currentTag)) {
            scope.h(KioskService.class);
        }
        scope.h(LanguagePreferenceManager.class);
        scope.h(SessionService.class);
        scope.h(LoyaltyRepository.class);
    }
}
