package app.startup

import app.callback2.ErrorListener
import i18n.I18n
import app.i18n.I18nDefaults
import app.net.http.httpClient
import app.network.observeConnectivityState
import app.prefs.ListenablePrefs
import app.session.AnalyticsService
import app.storage.CacheStore
import app.storage.FileCacheStore
import app.store2.AnalyticsTracker
import app.store2.CartStateProvider
import app.store2.EnvironmentBridge
import app.store2.FeatureFlags
import app.store2.KeyValueStorageBridge
import app.store2.LocationDistanceSource
import app.store2.PopupMessageListener
import app.store2.ProductActions
import app.store2.ShoppingStateProvider
import app.store2.StoreConfigProvider
import app.store2.StoreInfo
import app.store2.StoreMapView
import app.store2.StoreMarker
import app.store2.StoreRepository
import app.store2.StoreScreenState
import app.store2.StoreSelectionListener
import app.store2.StoreServiceSettings
import app.store2.Switchable
import app.store2.ToggleController
import app.store2.Toggleable
import app.store2.UserFieldSource
import app.store2.WebNavigator
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.authProviders
import livesearch.client.LiveSearchClientProviderImpl
import recaptcha.RecaptchaSdkWrapper

/**
 * scope and params are unused. They keep the (platform, scope, params) shape, so the registration
 * lambdas can call every provider the same way.
 */
private fun provideBuildConfig(
    platform: PlatformDependencies,
    @Suppress("UNUSED_PARAMETER") scope: w90.a_2,
    @Suppress("UNUSED_PARAMETER") params: t90.a_2
): FeatureFlags = platform.buildConfig

private fun provideTimeProvider(
    platform: PlatformDependencies,
    @Suppress("UNUSED_PARAMETER") scope: w90.a_2,
    @Suppress("UNUSED_PARAMETER") params: t90.a_2
): StoreInfo = platform.timeProvider

private fun provideSecureStore(
    platform: PlatformDependencies,
    @Suppress("UNUSED_PARAMETER") scope: w90.a_2,
    @Suppress("UNUSED_PARAMETER") params: t90.a_2
): EnvironmentBridge = platform.secureStore

private fun provideRegionConfig(
    platform: PlatformDependencies,
    @Suppress("UNUSED_PARAMETER") scope: w90.a_2,
    @Suppress("UNUSED_PARAMETER") params: t90.a_2
): UserFieldSource = platform.regionConfig

/**
 * Both modules are passed together in one call. The general module's clients depend on the
 * serializer in that module, and the data module holds the platform singletons.
 */
private fun loadCommonModule(
    moduleRegistry: j90.b_2,
    bootstrapPlatform: PlatformDependencies
) {
    moduleRegistry.e(
        createBootstrapModule(bootstrapPlatform),
        createGeneralModule(bootstrapPlatform)
    )
}

private fun createGeneralModule(bootstrapPlatform: PlatformDependencies): r90.a_2 =
    x90.b_2.b(false) { buildGeneralModule(bootstrapPlatform, this) }

private fun buildGeneralModule(platform: PlatformDependencies, module: r90.a_2) {
    module.single<I18n> {
        provideDefaultI18n(
            this,
            it
        )
    }

    module.single<c90.l_2> {
        provideFileSystem(
            platform,
            this,
            it
        )
    }

    module.single<String>(u90.b_2.b("diskCachePath")) {
        provideDiskCachePath(
            platform,
            this,
            it
        )
    }
    // The live-search provider is built here from urlResolver and secureStore. Those two also
    // appear as their own bindings in the data module.
    module.single<LiveSearchClientProviderImpl> {
        provideCacheStorage(
            platform,
            this,
            it
        )
    }
    module.single<w80.c_2> {
        provideJsonSerializer(
            this,
            it
        )
    }

    // The same type is bound four times here. Only the qualifier string tells the clients apart,
    // so a lookup with any other qualifier string will not find any of them.
    module.single<p20.c_2>(u90.b_2.b("notAuthenticated")) {
        provideHttpClient(
            this,
            it
        )
    }
    module.single<p20.c_2>(u90.b_2.b("authenticated")) {
        provideAuthenticatedHttpClient(
            platform,
            this,
            it
        )
    }
    module.single<p20.c_2>(u90.b_2.b("inspireAuthenticated")) {
        provideInspireHttpClient(
            platform,
            this,
            it
        )
    }
    module.single<p20.c_2>(u90.b_2.b("JsonHttpAuthentication")) {
        provideJsonHttpClient(
            platform,
            this,
            it
        )
    }

    module.single<CacheStore> {
        provideSyncRepository(
            platform,
            this,
            it
        )
    }
}

private val provideDefaultI18n: (
    w90.a_2,
    t90.a_2
) -> I18n = { _,
              _ ->
    I18nDefaults
}

private val provideFileSystem: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> c90.l_2 = { platform,
                 _,
                 _ ->
    platform.fileSystem
}

/**
 * Each app version gets its own path. For example, appVersion "4.1" gives "4.1/cache".
 */
private val provideDiskCachePath: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> String = { platform,
                _,
                _ ->
    "${platform.appVersion}/cache"
}

private val provideCacheStorage: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> LiveSearchClientProviderImpl = { platform,
                                      _,
                                      _ ->
    LiveSearchClientProviderImpl(
        platform.urlResolver,
        platform.secureStore
    )
}

/**
 * The three flags are fixed at creation. All HTTP clients share this one serializer instance
 * through the scope.
 */
private val provideJsonSerializer: (
    w90.a_2,
    t90.a_2
) -> w80.c_2 = { _, _ ->
    w80.w_2.b { json ->
        json.h(true)
        json.g(true)
        json.f(false)
    }
}

private val provideHttpClient: (
    w90.a_2,
    t90.a_2
) -> p20.c_2 = { scope, _ ->
    standardHttClient(scope)
}

private val provideAuthenticatedHttpClient: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> p20.c_2 = { platform, scope, _ ->
    standardHttClient(scope) {
        // These lambdas read platform.cacheStore when the plugin invokes them, not when the client
        // is built, so they see the store's current state.
        p(Auth) {
            x20.g_2.a(this) {
                f { platform.cacheStore.getPrimaryFlow() }
                g { platform.cacheStore.fetchLatest() }
            }
        }
    }
}

private val provideInspireHttpClient: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> p20.c_2 = { platform, scope, _ ->
    standardHttClient(scope) {
        p(Auth) {
            x20.g_2.a(this) {
                // Unlike the "authenticated" client, this one takes its values from the
                // selected-store flow and refreshSuspend.
                f { platform.cacheStore.getSelectedStoreFlow() }
                g { platform.cacheStore.refreshSuspend() }
            }
        }
    }
}

private val provideJsonHttpClient: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> p20.c_2 = { platform, scope, _ ->
    standardHttClient(scope) {
        // headerValue() is evaluated once, while this client is configured. Because the client is
        // a single binding, a later change in secureStore does not reach it.
        p(v20.g_2.b) {
            d30.n_2.b(
                this, h30.w_2.a.e(),
                platform.secureStore.headerValue()
            )
        }
    }
}

/**
 * The store is built on the file system from the general module's own platform, and it is also
 * tied to platform.appVersion.
 */
private val provideSyncRepository: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> CacheStore = { platform, _, _ ->
    FileCacheStore(
        platform.fileSystem,
        s70.d3_2.b("IO").p1(100),
        c90.g0_2.b.e(platform.appVersion)
    )
}

/**
 * This is the public entry point. It only forwards to loadCommonModule with the same registry and
 * platform.
 */
fun loadCommonModules(
    moduleRegistry: j90.b_2,
    bootstrapPlatform: PlatformDependencies
) {
    loadCommonModule(moduleRegistry, bootstrapPlatform)
}

/**
 * On a client built without the Auth plugin, Ktor's authProviders throws IllegalStateException, so
 * calling this on the "notAuthenticated" client does nothing. Any other exception still
 * propagates.
 */
fun p20.c_2.clearBearerTokens() {
    try {
        // If no provider of this type is found, U0 may give null, and the safe call then skips
        // k().
        h40.v_2.U0(authProviders.filterIsInstance<x20.f_2>())
            ?.k()
    } catch (e: IllegalStateException) {
        // Failures are ignored.
    }
}

private fun createBootstrapModule(bootstrapPlatform: PlatformDependencies): r90.a_2 =
    x90.b_2.b(false) { buildDataModule(bootstrapPlatform, this) }

/**
 * Caller configuration runs before the shared JSON, timeout and other setup below, so a caller
 * cannot override those settings from this block.
 */
private fun standardHttClient(
    scope: w90.a_2,
    implementationConfig: p20.j_2<*>.() -> Unit = {}
): p20.c_2 = httpClient {
    implementationConfig()
    p(y20.e_2.i()) {
        // The serializer is looked up from the scope, so every client built here needs the w80.c_2
        // binding from the general module to be loaded.
        p30.d_2.d(this, scope.b(w80.c_2::class, null, null))
    }
    w(true)
    p(v20.p0_2.n()) {
        // All three limits use the same 60-second value; change them together if they should stay
        // equal.
        f(o70.b_2.r(o70.d_2.s(60, o70.e_2.SECONDS)))
        g(o70.b_2.r(o70.d_2.s(60, o70.e_2.SECONDS)))
        e(o70.b_2.r(o70.d_2.s(60, o70.e_2.SECONDS)))
    }
}

// Singletons handed over by the platform.
private fun buildDataModule(platform: PlatformDependencies, module: r90.a_2) {
    module.single<AnalyticsService> {
        provideAppSettings(
            platform,
            this,
            it
        )
    }

    module.single<AnalyticsTracker> {
        provideLocalSource(
            platform,
            this,
            it
        )
    }

    module.single<ToggleController> { provideLogger(platform, this, it) }
    // This is the only binding in this module that derives its value, by wrapping
    // connectivityMonitor in observeConnectivityState. Every other binding returns the platform
    // object as it is.
    module.single<v70.g_2> {
        provideUrl(
            platform,
            this,
            it
        )
    }
    module.single<ErrorListener> {
        provideMediaStore(
            platform,
            this,
            it
        )
    }
    module.single<StoreSelectionListener> {
        provideStorageSelection(
            platform,
            this,
            it
        )
    }
    module.single<FeatureFlags> {
        provideBuildConfig(
            platform,
            this,
            it
        )
    }
    module.single<StoreInfo> {
        provideTimeProvider(
            platform,
            this,
            it
        )
    }
    module.single<EnvironmentBridge> {
        provideSecureStore(
            platform,
            this,
            it
        )
    }
    module.single<UserFieldSource> {
        provideRegionConfig(
            platform,
            this,
            it
        )
    }
    module.single<Toggleable> {
        provideToggleableSource(
            platform,
            this,
            it
        )
    }
    module.single<Switchable> {
        provideSwitchable(
            platform,
            this,
            it
        )
    }
    module.single<StoreMapView> {
        provideStoreMapView(
            platform,
            this,
            it
        )
    }
    module.single<StoreServiceSettings> {
        provideStoreServiceSettings(
            platform,
            this,
            it
        )
    }
    module.single<KeyValueStorageBridge> {
        provideKeyValueStorageBridge(
            platform,
            this,
            it
        )
    }
    module.single<CartStateProvider> {
        provideCartStateProvider(
            platform,
            this,
            it
        )
    }
    module.single<LocationDistanceSource> {
        provideLocationDistanceSource(
            platform,
            this,
            it
        )
    }
    module.single<ProductActions> {
        provideProductActions(
            platform,
            this,
            it
        )
    }
    module.single<RecaptchaSdkWrapper> {
        provideCrashReporter(
            platform,
            this,
            it
        )
    }
    module.single<StoreConfigProvider> {
        provideFeatureFlagsSource(
            platform,
            this,
            it
        )
    }
    module.single<WebNavigator> {
        provideWebNavigator(
            platform,
            this,
            it
        )
    }
    module.single<ShoppingStateProvider> {
        provideShoppingStateProvider(
            platform,
            this,
            it
        )
    }
    module.single<StoreRepository> { provideStoreRepository(platform, this, it) }
    module.single<StoreMarker> {
        provideStoreMarker(
            platform,
            this,
            it
        )
    }
    module.single<StoreScreenState> {
        provideStoreScreenState(
            platform,
            this,
            it
        )
    }
    module.single<PopupMessageListener> {
        providePopupMessageListener(
            platform,
            this,
            it
        )
    }
    module.single<ListenablePrefs> {
        provideSettingsSource(
            platform,
            this,
            it
        )
    }
}

private val provideAppSettings: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> AnalyticsService = { platform, _, _ -> platform.pushService }

private val provideLocalSource: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> AnalyticsTracker = { platform, _, _ -> platform.backgroundTasks }

private val provideLogger: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> ToggleController = { platform, _, _ -> platform.logger }

private val provideUrl: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> v70.g_2 = { platform, _, _ -> observeConnectivityState(platform.connectivityMonitor) }

private val provideMediaStore: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> ErrorListener = { platform, _, _ ->
    platform.permissionChecker
}

private val provideStorageSelection: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> StoreSelectionListener = { platform, _, _ -> platform.storageDirectory }

private val provideToggleableSource: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> Toggleable = { platform, _, _ -> platform.deviceInfo }

private val provideSwitchable: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> Switchable = { platform, _, _ -> platform.clock }

private val provideStoreMapView: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> StoreMapView = { platform, _, _ ->
    platform.networkClient
}

private val provideStoreServiceSettings: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> StoreServiceSettings = { platform, _, _ ->
    platform.localeProvider
}

private val provideKeyValueStorageBridge: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> KeyValueStorageBridge = { platform, _, _ ->
    platform.sessionStore
}

private val provideCartStateProvider: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> CartStateProvider = { platform, _, _ ->
    platform.preferences
}

private val provideLocationDistanceSource: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> LocationDistanceSource = { platform, _, _ ->
    platform.networkStatus
}

private val provideProductActions: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> ProductActions = { platform, _, _ -> platform.assetLoader }

private val provideCrashReporter: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> RecaptchaSdkWrapper = { platform, _, _ ->
    platform.crashReporter
}

private val provideFeatureFlagsSource: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> StoreConfigProvider = { platform, _, _ ->
    platform.featureFlags
}

private val provideWebNavigator: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> WebNavigator = { platform, _, _ ->
    platform.keyValueStore
}

private val provideShoppingStateProvider: (
PlatformDependencies,
w90.a_2,
t90.a_2
) -> ShoppingStateProvider = { platform, _, _ -> platform.urlResolver }

private val provideStoreRepository: (
PlatformDependencies,
w90.a_2,
t90.a_2
) -> StoreRepository = { platform, _, _ ->
    platform.linkHandler
}

private val provideStoreMarker: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> StoreMarker = { platform, _, _ -> platform.mediaPlayer }

private val provideStoreScreenState: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> StoreScreenState = { platform, _, _ ->
    platform.cacheStore
}

private val providePopupMessageListener: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> PopupMessageListener = { platform, _, _ -> platform.imageLoader }

private val provideSettingsSource: (
    PlatformDependencies,
    w90.a_2,
    t90.a_2
) -> ListenablePrefs = { platform, _, _ -> platform.analyticsTracker }
