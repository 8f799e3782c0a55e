/*
 * Builds and hands out the application-wide services behind AppComponent for one SAQApplication.
 * The constructor binds the main-thread scheduler, the private "prefs_saq" SharedPreferences and
 * the application Context into AppScope. It then builds the image mapping, installs a logcat
 * logger, loads translations and registers a lifecycle tracker with the process lifecycle. Most
 * getters build a fresh object on each call, while the translator, the lifecycle tracker and the
 * opened preferences are shared. Three getters also bind the object they create into AppScope, and
 * completeSetup adds a LimitationChecker binding separately.
 */
package app.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.dralanor.coffeeshop.util.locale.LocaleHelper;
import com.norvabex.android.SAQApplication;
import com.norvabex.android.scan.PlatformSpecificTimerServiceImpl;

import app.account.AccountPreferences;
import app.account.AnalyticsConsentSettings;
import app.account.DeviceInfoProvider;
import app.account.GeocodingProvider;
import app.account.AccountSecureStorage;
import timer.Timer;
import app.account.ValueFormatter;
import app.bridges.AnalyticsOptInBridge;
import app.bridges.CategoryBridgeImpl;
import app.bridges.ProductAvailabilityBridge;
import app.bridges.ProductSearchBridge;
import app.bridges.RecaptchaTokenBridge;
import app.bridges.RecentlyViewedBridge;
import app.bridges.SessionBridge;
import app.bridges.SessionFlushBridge;
import app.bridges.EnvironmentConfig;
import app.core2.AnalyticsConsent;
import app.core2.AnalyticsTracker;
import app.core2.CrashReporter;
import app.core2.DeviceInfo;
import app.core2.DidomiListener;
import app.core2.GeocodingService;
import app.core2.JobQueueAdapter;
import app.core2.LocationProvider;
import app.core2.NetworkStateReceiver;
import app.core2.PermissionManager;
import app.core2.PriceFormatter;
import app.core2.PushTokenRegistrar;
import app.core2.SecureStorage;
import app.core2.UserPreferences;
import app.data.api.Enableable;
import app.data.api.ProductRepository;
import app.data.api.ProductSuggestionSource;
import app.data.api.Refreshable;
import app.data.api.Resettable;
import app.data.api.StringConsumer;
import app.data.api.StringResourceSource;
import app.date.DateFormatterFactory;
import app.di5.AppComponent;
import app.http.OkHttpRequestFactory;
import app.imagemapping.EnvironmentConfigFactory;
import app.imagemapping.ImageResourceMapperHelper;
import app.injection8.LimitationChecker;
import app.state.AppState;
import app.lifecycle.AppStateTracker;
import app.privacy.PricingDataSource;
import app.privacy.PrivacyPermissionStore;
import app.location.LocationService;
import app.resources4.AppScope;
import app.session2.SessionListener;
import app.session2.TrackingListener;
import app.ui2.CartStore;
import storage.KeyValueStorage;
import app.storage.PreferencesStorage;
import app.task.Dispatcher;
import app.task.ExecutorScheduler;
import app.task.MainThreadScheduler;
import app.task.TaskQueue;
import app.task.ThreadQueue;
import strings.StringResolver;
import app.ui3.EmulatorDetector;
import app.util2.StringUtils;
import connectivity.ConnectionTypeProvider;
import connectivity.ConnectivityReceiver;
import consent3.ConsentManager;
import http.HttpCallFactory;
import i18n.JsonTranslator;
import i18n.Translator;
import logging.LogcatLogger;
import logging.Logger;
import numberformat.NumberFormatterFactory;
import numberformat.NumberFormatterFactoryImpl;
import user.profile.ProfileSource;
import validation2.StringValidator;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppServices implements AppComponent {
    private final SAQApplication app;
    private final SharedPreferences prefs;
    private final Translator translations;
    private final AppStateTracker lifecycleObserver;

    public AppServices(SAQApplication app) {
        this.app = app;

        AppScope.get().bindInstance(MainThreadScheduler.class, (MainThreadScheduler) MainThreadScheduler.getInstance());

        // MODE_PRIVATE limits the file to this app. This one SharedPreferences instance also backs
        // every wrapper that getSharedPreferences returns.
        prefs = app.getSharedPreferences("prefs_saq", Context.MODE_PRIVATE);
        AppScope.get().bindInstance(SharedPreferences.class, prefs);
        AppScope.get().bindInstance(Context.class, app);

        ImageResourceMapperHelper.INSTANCE.buildMapping();

        // The logger delegate is installed before createTranslations runs, so any logging done
        // while translations load already goes to logcat.
        Logger.setDelegate(new LogcatLogger());
        translations = createTranslations();
        lifecycleObserver = new AppStateTracker();
        // getCacheStore returns this same tracker, so callers see the one instance registered here
        // with the process lifecycle.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }

    /**
     * Loads core-translations.json from the classpath and sets "fr" as the fallback locale. It
     * then picks the active language from the device locale and installs the translator globally
     * through StringResolver before returning it.
     */
    private Translator createTranslations() {
        JsonTranslator translations = new JsonTranslator();
        translations.loadFromStream(getClass().getResourceAsStream("/core-translations.json"));
        translations.setLocaleWithFallback("fr");

        java.util.Locale locale = LocaleHelper.getLocale(app);
        String language;
        // Only French maps to French, and every other language falls back to English. For example,
        // a French-Canadian locale reports "fr" and gets "fr", while a German locale reports "de"
        // and gets "en".
        if (locale.getLanguage().startsWith("fr")) {
            language = "fr";
        }
        else {
            language = "en";
        }
        translations.setLocale(language);

        // Code that goes through StringResolver therefore uses the same translator object that
        // getSessionStore returns.
        StringResolver.install(translations);
        return translations;
    }

    /**
     * Uses the JVM's http.agent property unless it is blank; only then does it build a
     * Dalvik-style string. Example: VM version 2.1.0, release 13, codename REL, model M1 and build
     * id B1 give "Dalvik/2.1.0 (Linux; U; Android 13; M1 Build/B1)".
     */
    private String buildUserAgent() {
        String userAgent = System.getProperty("http.agent");
        if (StringUtils.isNotBlank(userAgent)) {
            return userAgent;
        }
        else {
            StringBuilder userAgentBuffer = new StringBuilder("Dalvik/");
            userAgentBuffer.append(System.getProperty("java.vm.version"));
            userAgentBuffer.append(" (Linux; U; Android ");

            String version = Build.VERSION.RELEASE;
            if (version != null && version.length() > 0) {
                userAgentBuffer.append(version);
            }
            else {
                // default to "1.0"
                userAgentBuffer.append("1.0");
            }

            // The model is added only when the codename is "REL". For any other codename the model
            // is left out, but the build id is still appended.
            if ("REL".equals(Build.VERSION.CODENAME)) {
                String model = Build.MODEL;
                if (model != null && model.length() > 0) {
                    userAgentBuffer.append("; ");
                    userAgentBuffer.append(model);
                }
            }
            String id = Build.ID;
            if (id != null && id.length() > 0) {
                userAgentBuffer.append(" Build/");
                userAgentBuffer.append(id);
            }
            userAgentBuffer.append(")");
            return userAgentBuffer.toString();
        }
    }

    /**
     * The HTTP client's interceptor copies each outgoing request and replaces any User-Agent
     * header with the result of buildUserAgent. That string is therefore recomputed for every
     * request.
     */
    private Response addUserAgent(Interceptor.Chain chain) throws java.io.IOException {
        Request original = chain.request();

        Request.Builder requestBuilder = original.newBuilder()
            .header("User-Agent", buildUserAgent());

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

    @Override
    public ValueFormatter getCartRepository() {
        return new PriceFormatter(translations);
    }

    @Override
    public HttpCallFactory getRequestFactory() {
        // Each call creates a new client and a new Cache over the same http_cache directory,
        // capped at 10 * 1024 * 1024 = 10,485,760 bytes. The read, write and connect timeouts are
        // all 60 seconds.
        Cache cache = new Cache(new java.io.File(app.getCacheDir(), "http_cache"), 10 * 1024 * 1024);
        return new OkHttpRequestFactory.Builder()
            .setClient(new OkHttpClient.Builder()
                .addInterceptor(this::addUserAgent)
                .cache(cache)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build())
            .build();
    }

    @Override
    public TrackingListener getCloudShareConfig() {
        return new AnalyticsTracker(app);
    }

    @Override
    public Refreshable getAbcApi() {
        return new SessionBridge();
    }

    @Override
    public StringConsumer getInventoryApi() {
        return new RecentlyViewedBridge();
    }

    @Override
    public PrivacyPermissionStore getPriceRepository() {
        // The instance returned is the same object that is bound into AppScope, and a new one is
        // made on each call.
        PermissionManager pMgr = new PermissionManager(app);
        AppScope.get().bindInstance(PermissionManager.class, pMgr);
        return pMgr;
    }

    @Override
    public StringValidator getFavoriteRepository() {
        return new ProductAvailabilityBridge();
    }

    @Override
    public Dispatcher getEventBus() {
        // Get number of available processors
        int poolSize = Math.max(Runtime.getRuntime().availableProcessors() - 1, 1);
        // The pool is one thread fewer than the processor count but never below one: 8 processors
        // give 7 threads, and 1 processor gives 1.
        return new ExecutorScheduler(poolSize, "DispatchQueue");
    }

    @Override
    public Resettable getPrcodsApi() {
        return new SessionFlushBridge();
    }

    @Override
    public DateFormatterFactory getAnalyticsTracker() {
        return new DateFormatterFactory();
    }

    @Override
    public SessionListener getInspireConfig() {
        return new CrashReporter();
    }

    /**
     * Bound outside the constructor, so a LimitationChecker is in AppScope only after this has
     * been called.
     */
    public void completeSetup() {
        AppScope.get().bindInstance(LimitationChecker.class, new LimitationChecker());
    }

    @Override
    public GeocodingProvider getDatabaseHelper() {
        return new GeocodingService(app);
    }

    @Override
    public AppState getCacheStore() {
        return lifecycleObserver;
    }

    @Override
    public String getLocalStorageBasePath() {
        // The app cache directory; the HTTP cache sits in its own subdirectory of it.
        return app.getCacheDir().getPath();
    }

    @Override
    public ConsentManager getMagentoApi() {
        return new DidomiListener();
    }

    @Override
    public DeviceInfoProvider getNetworkClient() {
        return new DeviceInfo(app);
    }

    @Override
    public Enableable getImageLoader() {
        return new AnalyticsOptInBridge();
    }

    @Override
    public TaskQueue getAppPreferences() {
        // Get number of available processors
        int poolSize = Math.max(Runtime.getRuntime().availableProcessors() - 1, 1);
        // Uses the same sizing as the dispatch queue, but builds a separate executor named
        // OperationQueue on each call.
        return new ExecutorScheduler(poolSize, "OperationQueue");
    }

    @Override
    public ProfileSource getAuthenticator() {
        return new JobQueueAdapter();
    }

    @Override
    public KeyValueStorage getSharedPreferences() {
        // Each call makes a new wrapper around the single SharedPreferences opened in the
        // constructor.
        return new PreferencesStorage(prefs);
    }

    @Override
    public Timer getJsonClient() {
        return new PlatformSpecificTimerServiceImpl(app);
    }

    @Override
    public NumberFormatterFactory getLogger() {
        return new NumberFormatterFactoryImpl();
    }

    @Override
    public AnalyticsConsentSettings getInterceptor() {
        return new AnalyticsConsent(app);
    }

    @Override
    public AccountSecureStorage getRetryPolicy() {
        SecureStorage hlpr = new SecureStorage(app);
        // As with the permission manager, the bound object and the returned object are the same.
        AppScope.get().bindInstance(SecureStorage.class, hlpr);
        return hlpr;
    }

    @Override
    public LocationService getSearchService() {
        return new PushTokenRegistrar(app);
    }

    /**
     * Depends on a CartStore already bound in AppScope, since this class never binds one itself.
     */
    @Override
    public CartStore getCartService() {
        // The store locator's CartStore, as the app scope builds it (StoreLocatorSourceFactory).
        return AppScope.get().get(CartStore.class);
    }

    @Override
    public PricingDataSource getSecurityProvider() {
        LocationProvider lProvider = new LocationProvider(app);
        AppScope.get().bindInstance(LocationProvider.class, lProvider);
        return lProvider;
    }

    /** The settings of the deployment, read again on each call. */
    public EnvironmentConfig configuration() {
        return getAccountSettings();
    }

    /** The language that the translations were set to at construction: "fr" or "en". */
    public LocaleSettings locale() {
        // The method reference calls getLocale on the shared translator each time languageCode is
        // asked, so it reports the translator's locale at that moment.
        return translations::getLocale;
    }

    public interface LocaleSettings {
        String languageCode();
    }

    @Override
    public EnvironmentConfig getAccountSettings() {
        // Every call goes through EnvironmentConfigFactory.create with the fixed name
        // "mobileProd", and configuration() delegates here.
        return EnvironmentConfigFactory.create("mobileProd");
    }

    @Override
    public StringResourceSource getScope() {
        return new RecaptchaTokenBridge();
    }

    @Override
    public Translator getSessionStore() {
        return translations;
    }

    @Override
    public boolean isKiosk() { return EmulatorDetector.isEmulator(); }

    @Override
    public ConnectionTypeProvider getRiskifiedClient() {
        // The name is the constant "mobileProd", which lowercased is "mobileprod" and contains no
        // "qa", so the result is a ConnectivityReceiver.
        if ("mobileProd".toLowerCase().contains("qa")) {
            return new NetworkStateReceiver(app);
        }
        return new ConnectivityReceiver(app);
    }

    @Override
    public ProductRepository getInventoryCache() {
        // Gets the shared translator, as the price formatter from getCartRepository does.
        return new ProductSearchBridge(translations);
    }

    @Override
    public ThreadQueue getCartOptions() {
        // Get number of available processors
        int poolSize = Math.min(Runtime.getRuntime().availableProcessors() * 2, 4);
        // Here the processor count is doubled and capped at 4: 1 processor gives 2 threads, and 2
        // or more give 4.
        return new ExecutorScheduler(poolSize, "NetworkQueue");
    }

    @Override
    public AccountPreferences getBearerTokenProvider() {
        return new UserPreferences(app);
    }

    @Override
    public String getBuildType() {
        return "MOBILE";
    }

    @Override
    public ProductSuggestionSource getAbcRepository() {
        return new CategoryBridgeImpl();
    }
}
