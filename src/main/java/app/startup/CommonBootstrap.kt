/*
 * Registers two Koin modules for the shared startup code, both filled from one
 * PlatformDependencies object. The data module binds platform-supplied objects to app interfaces,
 * and nearly every binding returns a platform property unchanged. The general module builds
 * localisation defaults, the file system, a disk cache path, an Apollo client provider, one Json
 * configuration, four qualified HttpClients and a file-backed CacheStore. Every HTTP client comes
 * from standardHttClient, which resolves the Json binding from the Koin scope, so both modules
 * must be loaded before a client is first requested.
 */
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
import io.ktor.client.plugins.plugin
import livesearch.client.ApolloClientProviderImpl
import recaptcha.RecaptchaSdkWrapper
import app.network.ConnectivityState
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual
import app.model.InspirePointsResponse
import app.model.InspirePointsResponseSerializer
import okio.FileSystem
import okio.Path.Companion.toPath
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Takes the same platform, scope and params arguments as the provider lambdas below, so each
 * single block can call it the same way; scope and params are ignored.
 */
private fun provideBuildConfig(
    platform: PlatformDependencies,
    @Suppress("UNUSED_PARAMETER") scope: Scope,
    @Suppress("UNUSED_PARAMETER") params: ParametersHolder
): FeatureFlags = platform.buildConfig

private fun provideTimeProvider(
    platform: PlatformDependencies,
    @Suppress("UNUSED_PARAMETER") scope: Scope,
    @Suppress("UNUSED_PARAMETER") params: ParametersHolder
): StoreInfo = platform.timeProvider

private fun provideSecureStore(
    platform: PlatformDependencies,
    @Suppress("UNUSED_PARAMETER") scope: Scope,
    @Suppress("UNUSED_PARAMETER") params: ParametersHolder
): EnvironmentBridge = platform.secureStore

private fun provideRegionConfig(
    platform: PlatformDependencies,
    @Suppress("UNUSED_PARAMETER") scope: Scope,
    @Suppress("UNUSED_PARAMETER") params: ParametersHolder
): UserFieldSource = platform.regionConfig

private fun loadCommonModule(
    moduleRegistry: KoinApplication,
    bootstrapPlatform: PlatformDependencies
) {
    // Both modules are declared lazily, so registering them runs no provider; each binding is
    // built on its first lookup and reused afterwards.
    moduleRegistry.modules(
        createBootstrapModule(bootstrapPlatform),
        createGeneralModule(bootstrapPlatform)
    )
}

/**
 * module(false) sets createdAtStart to false, so none of these singles is built when Koin starts.
 */
private fun createGeneralModule(bootstrapPlatform: PlatformDependencies): Module =
    module(false) { buildGeneralModule(bootstrapPlatform, this) }

private fun buildGeneralModule(platform: PlatformDependencies, module: Module) {
    module.single<I18n> {
        provideDefaultI18n(
            this,
            it
        )
    }

    module.single<FileSystem> {
        provideFileSystem(
            platform,
            this,
            it
        )
    }

    // The String is bound under a qualifier, so a consumer must ask for named("diskCachePath"); an
    // unqualified String lookup does not find it.
    module.single<String>(named("diskCachePath")) {
        provideDiskCachePath(
            platform,
            this,
            it
        )
    }
    // Built from platform.secureStore, the same property the data module binds as
    // EnvironmentBridge.
    module.single<ApolloClientProviderImpl> {
        provideCacheStorage(
            platform,
            this,
            it
        )
    }
    module.single<Json> {
        provideJsonSerializer(
            this,
            it
        )
    }

    // The four HttpClient bindings differ only by qualifier. An unqualified get<HttpClient>()
    // matches none of them, so callers must name one of these four.
    module.single<HttpClient>(named("notAuthenticated")) {
        provideHttpClient(
            this,
            it
        )
    }
    // Bearer tokens come from platform.cacheStore, the same property the data module binds as
    // StoreScreenState.
    module.single<HttpClient>(named("authenticated")) {
        provideAuthenticatedHttpClient(
            platform,
            this,
            it
        )
    }
    module.single<HttpClient>(named("inspireAuthenticated")) {
        provideInspireHttpClient(
            platform,
            this,
            it
        )
    }
    // This client sends a fixed Authorization header and has no Auth plugin, so clearBearerTokens
    // on it falls into the IllegalStateException catch and does nothing.
    module.single<HttpClient>(named("JsonHttpAuthentication")) {
        provideJsonHttpClient(
            platform,
            this,
            it
        )
    }

    // The store is rooted at appVersion itself, while diskCachePath adds "/cache". With appVersion
    // "5.2" the store path is "5.2" and the qualified String is "5.2/cache".
    module.single<CacheStore> {
        provideSyncRepository(
            platform,
            this,
            it
        )
    }
}

/**
 * Ignores both arguments and always returns the I18nDefaults object.
 */
private val provideDefaultI18n: (
    Scope,
    ParametersHolder
) -> I18n = { _,
              _ ->
    I18nDefaults
}

private val provideFileSystem: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> FileSystem = { platform,
                 _,
                 _ ->
    platform.fileSystem
}

/**
 * With appVersion "5.2" this yields "5.2/cache", a relative path.
 */
private val provideDiskCachePath: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> String = { platform,
                _,
                _ ->
    "${platform.appVersion}/cache"
}

private val provideCacheStorage: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> ApolloClientProviderImpl = { platform,
                                      _,
                                      _ ->
    ApolloClientProviderImpl(
        platform.urlResolver,
        platform.secureStore
    )
}

private val provideJsonSerializer: (
    Scope,
    ParametersHolder
) -> Json = { _, _ ->
    Json {
        // JSON fields with no matching property are skipped instead of raising a
        // SerializationException.
        ignoreUnknownKeys = true
        // Lenient mode also accepts malformed JSON, such as unquoted keys and string values.
        isLenient = true
        // Null properties are left out when encoding. When decoding, an absent nullable property
        // with no default becomes null instead of failing.
        explicitNulls = false
        // The Java points reply has no generated serializer; ktor's body() finds this one.
        serializersModule = SerializersModule { contextual(InspirePointsResponse::class, InspirePointsResponseSerializer) }
    }
}

/**
 * No authentication. The client still gets the shared Json, the success check and the 60-second
 * timeouts from standardHttClient.
 */
private val provideHttpClient: (
    Scope,
    ParametersHolder
) -> HttpClient = { scope, _ ->
    standardHttClient(scope)
}

private val provideAuthenticatedHttpClient: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> HttpClient = { platform, scope, _ ->
    standardHttClient(scope) {
        // Ktor calls loadTokens when it first needs tokens and caches the result. It calls
        // refreshTokens after a 401 reply and then retries the request with the new tokens.
        install(Auth) {
            bearer {
                loadTokens { platform.cacheStore.getPrimaryFlow() }
                refreshTokens { platform.cacheStore.fetchLatest() }
            }
        }
    }
}

private val provideInspireHttpClient: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> HttpClient = { platform, scope, _ ->
    standardHttClient(scope) {
        // Uses a different pair of cacheStore calls than the "authenticated" client, so the two
        // clients keep separate cached tokens.
        install(Auth) {
            bearer {
                loadTokens { platform.cacheStore.getSelectedStoreFlow() }
                refreshTokens { platform.cacheStore.refreshSuspend() }
            }
        }
    }
}

private val provideJsonHttpClient: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> HttpClient = { platform, scope, _ ->
    standardHttClient(scope) {
        // appSecret is read once, while this client is configured. Because the client is
        // a single binding, a later change in secureStore does not reach it.
        install(DefaultRequest) {
            // appSecret is sent as the whole Authorization value, with no scheme prefix added.
            header(
                HttpHeaders.Authorization,
                platform.secureStore.appSecret
            )
        }
    }
}

/**
 * limitedParallelism(100) caps this store's IO work at 100 tasks running at once. Other users of
 * Dispatchers.IO are not limited by it.
 */
private val provideSyncRepository: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> CacheStore = { platform, _, _ ->
    FileCacheStore(
        platform.fileSystem,
        Dispatchers.IO.limitedParallelism(100),
        platform.appVersion.toPath()
    )
}

/**
 * Public entry point. Callers pass their KoinApplication and platform object, and both modules are
 * registered in one call.
 */
fun loadCommonModules(
    moduleRegistry: KoinApplication,
    bootstrapPlatform: PlatformDependencies
) {
    loadCommonModule(moduleRegistry, bootstrapPlatform)
}

/**
 * On a client built without the Auth plugin, Ktor's plugin(Auth) throws IllegalStateException, so
 * calling this on the "notAuthenticated" client does nothing. Any other exception still
 * propagates.
 */
fun HttpClient.clearBearerTokens() {
    // clearToken drops the provider's cached tokens, so the next request on that client runs
    // loadTokens again. Only the first bearer provider is cleared, and each client built here
    // installs at most one.
    try {
        // If no provider of this type is found, firstOrNull gives null, and the safe call then
        // skips clearToken().
        plugin(Auth).providers.filterIsInstance<BearerAuthProvider>().firstOrNull()
            ?.clearToken()
    } catch (e: IllegalStateException) {
        // Failures are ignored.
    }
}

/**
 * Also lazy: each platform binding is read from PlatformDependencies on its first lookup, not when
 * the module is declared.
 */
private fun createBootstrapModule(bootstrapPlatform: PlatformDependencies): Module =
    module(false) { buildDataModule(bootstrapPlatform, this) }

private fun standardHttClient(
    scope: Scope,
    implementationConfig: HttpClientConfig<*>.() -> Unit = {}
): HttpClient = httpClient {
    // The caller's configuration runs first, so plugins it installs, such as Auth or
    // DefaultRequest, are set up before ContentNegotiation and HttpTimeout.
    implementationConfig()
    install(ContentNegotiation) {
        // The serializer is looked up from the scope, so every client built here needs the Json
        // binding from the general module to be loaded.
        json(scope.get<Json>())
    }
    // With expectSuccess, a non-2xx response throws a ResponseException, ClientRequestException
    // for 4xx or ServerResponseException for 5xx, instead of being returned. On bearer clients,
    // Auth first handles a 401 by refreshing the tokens and retrying.
    expectSuccess = true
    install(HttpTimeout) {
        // 60.seconds is 60,000 ms. The request, connect and socket-idle limits all use this value.
        requestTimeoutMillis = 60.seconds.inWholeMilliseconds
        connectTimeoutMillis = 60.seconds.inWholeMilliseconds
        socketTimeoutMillis = 60.seconds.inWholeMilliseconds
    }
}

// Singletons handed over by the platform.
private fun buildDataModule(platform: PlatformDependencies, module: Module) {
    // What each binding returns is decided by the declared type and the platform property its
    // provider reads. The provider names do not decide it, so trace a type through its provider
    // below.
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
    // This is the only data binding that builds a value. observeConnectivityState runs once on the
    // first lookup, and every consumer receives that same Flow object.
    module.single<Flow<ConnectivityState>> {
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
    // Shares platform.secureStore with the Apollo client provider and with the
    // "JsonHttpAuthentication" header.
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
    // StoreScreenState resolves to platform.cacheStore, the object whose calls supply bearer
    // tokens to the authenticated and inspire clients.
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

/**
 * Returns platform.pushService under the AnalyticsService type.
 */
private val provideAppSettings: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> AnalyticsService = { platform, _, _ -> platform.pushService }

private val provideLocalSource: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> AnalyticsTracker = { platform, _, _ -> platform.backgroundTasks }

private val provideLogger: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> ToggleController = { platform, _, _ -> platform.logger }

/**
 * Wraps platform.downloadManager in a connectivity Flow instead of returning a platform property
 * directly.
 */
private val provideUrl: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> Flow<ConnectivityState> = { platform, _, _ -> observeConnectivityState(platform.downloadManager) }

private val provideMediaStore: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> ErrorListener = { platform, _, _ ->
    platform.permissionChecker
}

private val provideStorageSelection: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> StoreSelectionListener = { platform, _, _ -> platform.storageDirectory }

private val provideToggleableSource: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> Toggleable = { platform, _, _ -> platform.deviceInfo }

/**
 * Returns platform.clock under the Switchable type.
 */
private val provideSwitchable: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> Switchable = { platform, _, _ -> platform.clock }

private val provideStoreMapView: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> StoreMapView = { platform, _, _ ->
    platform.networkClient
}

/**
 * Returns platform.localeProvider under the StoreServiceSettings type.
 */
private val provideStoreServiceSettings: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> StoreServiceSettings = { platform, _, _ ->
    platform.localeProvider
}

private val provideKeyValueStorageBridge: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> KeyValueStorageBridge = { platform, _, _ ->
    platform.sessionStore
}

private val provideCartStateProvider: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> CartStateProvider = { platform, _, _ ->
    platform.preferences
}

private val provideLocationDistanceSource: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> LocationDistanceSource = { platform, _, _ ->
    platform.networkStatus
}

private val provideProductActions: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> ProductActions = { platform, _, _ -> platform.assetLoader }

/**
 * Returns platform.crashReporter under the RecaptchaSdkWrapper type.
 */
private val provideCrashReporter: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> RecaptchaSdkWrapper = { platform, _, _ ->
    platform.crashReporter
}

private val provideFeatureFlagsSource: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> StoreConfigProvider = { platform, _, _ ->
    platform.featureFlags
}

/**
 * Returns platform.keyValueStore under the WebNavigator type.
 */
private val provideWebNavigator: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> WebNavigator = { platform, _, _ ->
    platform.keyValueStore
}

/**
 * platform.urlResolver is also passed to ApolloClientProviderImpl in the general module.
 */
private val provideShoppingStateProvider: (
PlatformDependencies,
Scope,
ParametersHolder
) -> ShoppingStateProvider = { platform, _, _ -> platform.urlResolver }

private val provideStoreRepository: (
PlatformDependencies,
Scope,
ParametersHolder
) -> StoreRepository = { platform, _, _ ->
    platform.linkHandler
}

private val provideStoreMarker: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> StoreMarker = { platform, _, _ -> platform.mediaPlayer }

/**
 * Shares platform.cacheStore with the token calls in the bearer HTTP clients.
 */
private val provideStoreScreenState: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> StoreScreenState = { platform, _, _ ->
    platform.cacheStore
}

private val providePopupMessageListener: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> PopupMessageListener = { platform, _, _ -> platform.imageLoader }

/**
 * Returns platform.analyticsTracker under the ListenablePrefs type. The AnalyticsTracker binding
 * itself returns platform.backgroundTasks.
 */
private val provideSettingsSource: (
    PlatformDependencies,
    Scope,
    ParametersHolder
) -> ListenablePrefs = { platform, _, _ -> platform.analyticsTracker }
