/*
 * Sets up the app's shared dependency scope at start-up. configure first records and checks the
 * build type. It then binds each object the AppComponent returns into the AppScope scope under an
 * interface type, adds a TemplateResolver filled from the environment settings, and adds one to a
 * launch counter in key-value storage. installModules later pulls a fixed list of services out of
 * that scope once, so they get created. It reads the build tag that configure stored in TagHolder,
 * so configure has to run before it.
 */
package app.di5;

import app.core2.CrashReporter;
import app.account.RestartSource;
import account.LanguagePreferenceManager;

import app.account.AccountPreferences;
import app.account.CartService;
import app.account.GeocodingProvider;
import app.account.AnalyticsConsentSettings;
import timer.Timer;
import app.account.MemberAccessSource;
import app.account.SessionStateSource;
import app.account.DeviceInfoProvider;
import app.account.AccountSecureStorage;
import app.account.SessionService;
import app.account.ValueFormatter;
import app.account.KioskConfig;
import app.bridges.EnvironmentConfig;
import config.AppEnvironment;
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
import app.state.AppState;
import numberformat.NumberFormatterFactory;
import validation2.StringValidator;
import app.session2.SessionListener;
import app.session2.TrackingListener;
import app.location.LocationService;
import fraud.RiskifiedService;
import app.ui2.CartStore;
import payment.PaymentSettings;
import app.account.AccountRules;
import product.ProductRepositoryFactoryImpl;
import interceptor.RequestInterceptorFactory;
import app.magento.rest.NoAuthProvider;

import com.dralanor.itch.core.Scope;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppBindings {
    /**
     * These are the only build types validateBuildType accepts. List.contains compares with
     * equals, so the check is case-sensitive and "kiosk" is rejected.
     */
    private static final List<String> validBuildTypes = Arrays.asList("MOBILE", "KIOSK");

    /**
     * Set by the first installModules call and never reset by this class, so every later call
     * returns at once.
     */
    private static boolean initialized;

    /**
     * An invalid build type throws before any binding is made. Each call also adds one more to the
     * stored launch count, because incrementLaunchCount runs at the end of every successful call.
     */
    public static void configure(final AppComponent component) {
        validateBuildType(component);

        // This value is bound as EnvironmentConfig. createConfig calls getAccountSettings again on
        // its own to read the environment.
        final EnvironmentConfig config = component.getAccountSettings();
        final Scope scope = AppScope.get2();
        // The resolver's map is built from environment values; see createConfig for the keys.
        scope.bindInstance(TemplateResolver.class, createConfig(component));
        scope.bindInstance(EnvironmentConfig.class, config);
        scope.bindInstance(RequestInterceptorFactory.class, new NoAuthProvider());
        scope.bindInstance(TaskQueue.class, component.getAppPreferences());
        scope.bindInstance(Dispatcher.class, component.getEventBus());
        scope.bindInstance(ProfileSource.class, component.getAuthenticator());
        scope.bindInstance(HttpCallFactory.class, component.getRequestFactory());
        scope.bindInstance(Timer.class, component.getJsonClient());
        scope.bindInstance(DeviceInfoProvider.class, component.getNetworkClient());
        scope.bindInstance(ConsentManager.class, component.getMagentoApi());
        scope.bindInstance(AccountPreferences.class, component.getBearerTokenProvider());
        scope.bindInstance(Translator.class, component.getSessionStore());
        scope.bindInstance(KeyValueStorage.class, component.getSharedPreferences());
        scope.bindInstance(AccountSecureStorage.class, component.getRetryPolicy());
        scope.bindInstance(ConnectionTypeProvider.class, component.getRiskifiedClient());
        scope.bindInstance(PrivacyPermissionStore.class, component.getPriceRepository());
        scope.bindInstance(PricingDataSource.class, component.getSecurityProvider());
        scope.bindInstance(GeocodingProvider.class, component.getDatabaseHelper());
        scope.bindInstance(ValueFormatter.class, component.getCartRepository());
        scope.bindInstance(ResponseSource.class, ScratchConfiguration.getJsonFactory());

        scope.bindInstance(ThreadQueue.class, component.getCartOptions());
        scope.bindInstance(TrackingListener.class, component.getCloudShareConfig());
        // Kept in a local so one object is bound under two types. If it does not also implement
        // RiskifiedService, the cast below throws ClassCastException and configure stops with the
        // remaining types unbound.
        final LocationService fraudBeacon = component.getSearchService();
        scope.bindInstance(LocationService.class, fraudBeacon);
        // The same beacon under the name that the screens and AppDependencies ask for.
        scope.bindInstance(RiskifiedService.class, (RiskifiedService) fraudBeacon);
        scope.bindInstance(Enableable.class, component.getImageLoader());
        scope.bindInstance(AnalyticsConsentSettings.class, component.getInterceptor());
        // The factory receives the scope that is still being filled, not a finished copy of it.
        scope.bindInstance(AccountRules.class, new ProductRepositoryFactoryImpl(scope));
        // Bound under two types like fraudBeacon above. The CrashReporter cast throws
        // ClassCastException if the object does not implement that type, which leaves the later
        // bindings unmade.
        final SessionListener crashReporter = component.getInspireConfig();
        scope.bindInstance(SessionListener.class, crashReporter);
        // The same reporter under the name that the payment screen's injector asks for.
        scope.bindInstance(CrashReporter.class, (CrashReporter) crashReporter);
        scope.bindInstance(DateFormatterFactory.class, component.getAnalyticsTracker());
        scope.bindInstance(NumberFormatterFactory.class, component.getLogger());
        scope.bindInstance(AppState.class, component.getCacheStore());
        scope.bindInstance(StringResourceSource.class, component.getScope());
        scope.bindInstance(ProductRepository.class, component.getInventoryCache());
        scope.bindInstance(StringConsumer.class, component.getInventoryApi());
        scope.bindInstance(StringValidator.class, component.getFavoriteRepository());
        scope.bindInstance(Resettable.class, component.getPrcodsApi());
        scope.bindInstance(Refreshable.class, component.getAbcApi());
        scope.bindInstance(ProductSuggestionSource.class, component.getAbcRepository());
        // Last: the store locator's CartStore builds the session service, which takes the bindings above.
        scope.bindInstance(CartStore.class, component.getCartService());

        // Runs only after every binding above has succeeded, so a throw earlier leaves the stored
        // count unchanged.
        incrementLaunchCount(component.getSharedPreferences());
    }

    /**
     * Copies environment values into a map keyed by the names the resolver is built with. Every
     * value except kiosk_is_mock comes from a getter on AppEnvironment or AppComponent, or from a
     * system property.
     */
    private static ConcurrentMapTemplateResolver createConfig(final AppComponent component) {
        final AppEnvironment config = component.getAccountSettings().getEnvironment();
        final Map<String, Object> configValue = new HashMap<>();
        configValue.put("mobileConfigBaseUrl", config.configMobileUrl());
        configValue.put("promoBaseUrl", config.promosBlobUrl());
        configValue.put("vrSaqInventoryApiKey", config.vrSaqInventoryApiKey());
        configValue.put("vrSaqInspireApiKey", config.getCartStoreId());
        configValue.put("vrSaqPrcodsApiKey", config.defaultStoreId());
        configValue.put("vrSaqAbcApiKey", config.primaryStoreId());
        configValue.put("bearerTokenAuthorization", config.getBearerToken());
        configValue.put("restApiVrSaqAbcUrl", config.backupGatewayUrl());
        configValue.put("restApiVrSaqInspireUrl", config.secondaryGatewayUrl());
        configValue.put("restApiVrSaqPrcodsUrl", config.saqGatewayUrl());
        configValue.put("restApiVersion", config.apiVersion());
        configValue.put("inventoryApiBaseUrl", config.inventoryApiBaseUrl());
        configValue.put("userServiceBaseUrl", config.getBaseUrl());
        configValue.put("productMagentoImageBaseUrl", config.getProductMediaUrl());
        configValue.put("shareable_magento_product_base_url", config.shareableMagentoProductBaseUrl());
        configValue.put("order_status_link", config.orderHistoryUrl());
        configValue.put("inspire_conditions_link", config.conditionsInspireUrl());
        // The kiosk's local API; the "environment.kioskLocalApiUrl" setting points it elsewhere.
        configValue.put("kioskLocalApiUrl", System.getProperty("environment.kioskLocalApiUrl", "http://10.0.2.2:8080"));
        // Stores a Boolean, not a String, and it is the inverse of isKiosk: a non-kiosk component
        // gives true, a kiosk gives false.
        configValue.put("kiosk_is_mock", !component.isKiosk());
        configValue.put("cloudShareSharedKey", config.cloudShareSharedKey());
        configValue.put("cloudShareResource", config.configPath());
        configValue.put("mobilePromoResource", config.mobilePromoResource());
        configValue.put("norterexServiceBaseUrl", config.norterexServiceUrl());
        configValue.put("calleliaServiceBaseUrl", config.calleliaTokenUrl());
        // This path comes from the component, not from AppEnvironment.
        configValue.put("local_storage_cache_base_path", component.getLocalStorageBasePath());
        return new ConcurrentMapTemplateResolver(configValue);
    }

    /**
     * The tag is written to the static TagHolder.currentTag before it is checked, so a rejected
     * value such as "TEST" stays stored after the exception. A null tag is not contained in the
     * list, so it also throws, with "null" in the message.
     */
    private static void validateBuildType(final AppComponent component) {
        TagHolder.currentTag = component.getBuildType();
        if (!validBuildTypes.contains(TagHolder.currentTag)) {
            throw new RuntimeException("Invalid BuildType [" + TagHolder.currentTag + "] must be one of " + validBuildTypes);
        }
    }

    /**
     * Reads the count with a default of 0 and writes it back plus one, so the first launch stores
     * 1. At Integer.MAX_VALUE the int increment wraps to Integer.MIN_VALUE.
     */
    private static void incrementLaunchCount(final KeyValueStorage keyValueStorage) {
        int appLaunchCount = keyValueStorage.getInt("app_launch_count", 0);
        appLaunchCount++;

        keyValueStorage.putInt("app_launch_count", appLaunchCount);
    }

    /**
     * Reads TagHolder.currentTag, so configure must run first. If it has not, the tag is not
     * "KIOSK" and KioskConfig is skipped for good, because initialized is already set.
     */
    public static void installModules() {
        if (initialized) return;
        initialized = true;
        // Each get is called only to create that service in the scope, and the results are
        // discarded. The services are requested in the order written.
        final Scope scope = AppScope.get2();
        scope.get(PaymentSettings.class);
        scope.get(CartService.class);
        scope.get(RestartSource.class);
        // The comparison is an exact string match, so on MOBILE builds KioskConfig is never
        // requested.
        if ("KIOSK".equals(TagHolder.currentTag)) {
            scope.get(KioskConfig.class);
        }
        scope.get(LanguagePreferenceManager.class);
        scope.get(SessionService.class);
        scope.get(MemberAccessSource.class);
        // Created once and left to run: watches the config and the session for the start-up notices.
        scope.get(SessionStateSource.class);
    }
}
