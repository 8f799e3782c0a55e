/*
 * Contract for the object that hands AppBindings.configure the app's prebuilt services, settings
 * and build facts. configure binds each getter's result into the scope under the getter's return
 * type. That type, not the getter's name, decides which binding a result fills. getAccountSettings
 * and getSharedPreferences are each read twice during configure, so they are expected to return
 * the same object each time.
 */
package app.di5;

import app.account.AccountPreferences;
import app.account.GeocodingProvider;
import app.account.AnalyticsConsentSettings;
import timer.Timer;
import app.account.DeviceInfoProvider;
import app.account.AccountSecureStorage;
import app.account.ValueFormatter;
import app.bridges.EnvironmentConfig;
import app.data.api.Enableable;
import app.data.api.ProductRepository;
import app.data.api.ProductSuggestionSource;
import app.data.api.Refreshable;
import app.data.api.Resettable;
import app.data.api.StringConsumer;
import app.data.api.StringResourceSource;
import app.privacy.PricingDataSource;
import app.privacy.PrivacyPermissionStore;
import app.task.Dispatcher;
import app.task.TaskQueue;
import app.task.ThreadQueue;
import connectivity.ConnectionTypeProvider;
import consent3.ConsentManager;
import http.HttpCallFactory;
import i18n.Translator;
import storage.KeyValueStorage;
import app.state.AppState;
import numberformat.NumberFormatterFactory;
import app.ui2.CartStore;
import scratch.DateFormatterFactory;
import app.session2.SessionListener;
import app.session2.TrackingListener;
import validation2.StringValidator;
import app.location.LocationService;
import user.profile.ProfileSource;

public interface AppComponent {

    ValueFormatter getCartRepository();

    HttpCallFactory getRequestFactory();

    TrackingListener getCloudShareConfig();

    Refreshable getAbcApi();

    StringConsumer getInventoryApi();

    PrivacyPermissionStore getPriceRepository();

    /**
     * Must be exactly "MOBILE" or "KIOSK", or configure throws; the value is also stored in
     * TagHolder.currentTag.
     */
    String getBuildType();

    StringValidator getFavoriteRepository();

    Dispatcher getEventBus();

    Resettable getPrcodsApi();

    DateFormatterFactory getAnalyticsTracker();

    SessionListener getInspireConfig();

    GeocodingProvider getDatabaseHelper();

    AppState getCacheStore();

    /**
     * Placed under the local_storage_cache_base_path template key.
     */
    String getLocalStorageBasePath();

    ConsentManager getMagentoApi();

    DeviceInfoProvider getNetworkClient();

    Enableable getImageLoader();

    TaskQueue getAppPreferences();

    ProfileSource getAuthenticator();

    /**
     * Bound as KeyValueStorage and also used directly to hold app_launch_count.
     */
    KeyValueStorage getSharedPreferences();

    Timer getJsonClient();

    NumberFormatterFactory getLogger();

    AnalyticsConsentSettings getInterceptor();

    AccountSecureStorage getRetryPolicy();

    LocationService getSearchService();

    CartStore getCartService();

    PricingDataSource getSecurityProvider();

    EnvironmentConfig getAccountSettings();

    StringResourceSource getScope();

    Translator getSessionStore();

    /**
     * Inverted into the kiosk_is_mock template value.
     */
    boolean isKiosk();

    ConnectionTypeProvider getRiskifiedClient();

    ProductRepository getInventoryCache();

    ThreadQueue getCartOptions();

    AccountPreferences getBearerTokenProvider();

    ProductSuggestionSource getAbcRepository();
}
