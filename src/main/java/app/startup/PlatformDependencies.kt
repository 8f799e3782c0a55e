/*
 * Declares the objects each platform must provide to KoinBootstrap.initialize, which passes them
 * to loadCommonModules while Koin starts. Every member is a read-only property, and the interface
 * adds no behavior. Members are told apart by their declared types, which do not always match the
 * names; for example, clock is typed Switchable.
 */
package app.startup

import app.session.AnalyticsService
import app.network.ConnectivityListener
import app.callback2.ErrorListener
import okio.FileSystem
import app.store2.CartStateProvider
import app.store2.EnvironmentBridge
import app.store2.FeatureFlags
import app.store2.KeyValueStorageBridge
import app.store2.LocationDistanceSource
import app.store2.AnalyticsTracker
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
import app.prefs.ListenablePrefs
import recaptcha.RecaptchaSdkWrapper

/**
 * Platform-specific dependencies that are provided when bootstrapping
 * the shared Koin application.
 */
interface PlatformDependencies {

    /**
     * An implementation must supply every member before KoinBootstrap.initialize, because the instance
     * is handed to loadCommonModules while Koin starts.
     */
    val keyValueStore: WebNavigator

    val deviceInfo: Toggleable

    val downloadManager: ConnectivityListener

    val networkStatus: LocationDistanceSource

    /**
     * Typed as app.session.AnalyticsService, the same type that ServiceLocator.getAnalyticsService
     * resolves from Koin.
     */
    val pushService: AnalyticsService

    val permissionChecker: ErrorListener

    val preferences: CartStateProvider

    val analyticsTracker: ListenablePrefs

    val cacheStore: StoreScreenState

    val secureStore: EnvironmentBridge

    val timeProvider: StoreInfo

    val sessionStore: KeyValueStorageBridge

    val networkClient: StoreMapView

    val buildConfig: FeatureFlags

    val urlResolver: ShoppingStateProvider

    val storageDirectory: StoreSelectionListener

    val assetLoader: ProductActions

    val linkHandler: StoreRepository

    val mediaPlayer: StoreMarker

    val imageLoader: PopupMessageListener

    /**
     * Any okio FileSystem implementation can be supplied here, including an in-memory one.
     */
    val fileSystem: FileSystem

    /**
     * This AnalyticsTracker comes from app.store2. It is a different type from the app.analytics2
     * tracker that NoOpAnalyticsTracker implements.
     */
    val backgroundTasks: AnalyticsTracker

    val logger: ToggleController

    val crashReporter: RecaptchaSdkWrapper

    val clock: Switchable

    val localeProvider: StoreServiceSettings

    val regionConfig: UserFieldSource

    /**
     * The only plain String member; nothing here checks its format.
     */
    val appVersion: String

    val featureFlags: StoreConfigProvider
}
