/*
 * Implements PlatformDependencies by fetching services from coreScope and wrapping most of them in
 * bridge adapters, plus a few objects built straight from the Application. All lookups run in
 * property initializers, so coreScope must be able to supply each requested class when this object
 * is constructed. Several service types are fetched more than once (EnvironmentConfig,
 * TrackingListener, CurrentStoreService), with one get call per use. Only downloadManager is
 * computed later, from the stored application.
 */
package app.module

import android.app.Application
import android.content.Context
import app.account.CartGateway
import app.account.CartService
import app.account.CheckoutRules
import app.analytics3.CheckoutTracker
import app.account.DeviceInfoProvider
import app.account.CurrentStoreService
import app.features.FeatureToggle
import app.account.ProductViewData
import app.account.ProfileBase
import app.account.SessionService
import app.account.ValueFormatter
import app.bridges.AnalyticsBridge
import app.bridges.AppRatingServiceBridge
import app.bridges.CartServiceBridgeImpl
import app.bridges.DataCollectionBridge
import app.bridges.DeviceInfoBridge
import app.bridges.FieldValidatorBridge
import app.bridges.FirebaseServiceBridge
import app.bridges.FirebaseTrackerBridge
import app.bridges.DalleLiaServiceBridge
import app.bridges.KeyValueStorageBridge
import app.bridges.LocationServiceBridge
import app.bridges.MessageAcknowledgeBridge
import app.bridges.MessagePresenterBridge
import app.bridges.PushSettingsBridge
import app.bridges.ResourceConfigBridge
import app.bridges.RiskifiedBridge
import app.bridges.SettingsServiceBridgeImpl
import app.bridges.StoreSelectorBridge
import app.bridges.StoreServiceBridgeImpl
import app.bridges.StringFormatterAdapter
import app.bridges.UserAccountServiceBridgeImpl
import app.callback2.ErrorListener
import app.core2.CampaignService
import app.bridges.EnvironmentConfig
import app.di4.AppScope
import app.imagemapping.ConnectivityMonitor
import app.magento.rest.ErrorMessageResolver
import app.network.ConnectivityListener
import payment.PaymentSettings
import app.store2.EnvironmentBridge
import app.store2.FeatureFlags
import app.prefs.ListenablePrefs
import app.prefs.SharedPrefsStore
import app.privacy.PricingDataSource
import app.privacy.PrivacyPreferences
import app.account.PurchaseView
import app.rating.AppRatingService
import fraud.RiskifiedService
import recaptcha.RecaptchaSdkWrapper
import app.session2.SessionListener
import app.session2.TrackingListener
import app.startup.PlatformDependencies
import storage.KeyValueStorage
import app.ui2.Reporter
import com.norvabex.android.SAQApplication
import okio.FileSystem
import passwordcheck.CheckFactory
import recaptcha2.CrashlyticsLogger
import recaptcha2.RecaptchaSdkWrapperImpl

/**
 * Every property except downloadManager is built once, during construction, from types fetched
 * out of coreScope. So all of them are created together, whether or not they are ever used.
 */
class AppDependencies(coreScope: AppScope, context: Application) : PlatformDependencies {
    /**
     * Kept as a field because the downloadManager getter runs after construction, where a plain
     * constructor parameter is not in scope.
     */
    private val application = context
    /**
     * The cast requires the Application passed in to be a SAQApplication, and any other subclass
     * makes construction throw ClassCastException. The app id is read from EnvironmentConfig, the
     * type that secureStore also fetches.
     */
    override val pushService = CampaignService(context as SAQApplication, coreScope.get(EnvironmentConfig::class.java).adobeCampaignAppId())
    override val logger = AppRatingServiceBridge(coreScope.get(AppRatingService::class.java))
    override val backgroundTasks = AnalyticsBridge(coreScope.get(CheckoutTracker::class.java))
    /**
     * Created directly instead of being fetched from coreScope, like the recaptcha wrapper and the
     * preferences store below.
     */
    override val permissionChecker: ErrorListener = CrashlyticsLogger()
    override val buildConfig: FeatureFlags = DataCollectionBridge(coreScope.get(FeatureToggle::class.java))
    override val imageLoader = MessagePresenterBridge(coreScope.get(PurchaseView::class.java))
    /**
     * Wraps TrackingListener, and clock wraps the same type in a different bridge, each through
     * its own coreScope lookup.
     */
    override val deviceInfo = FirebaseServiceBridge(coreScope.get(TrackingListener::class.java))
    /**
     * Exposed without a bridge: the EnvironmentConfig from coreScope is returned under its
     * EnvironmentBridge type.
     */
    override val secureStore: EnvironmentBridge = coreScope.get(EnvironmentConfig::class.java)
    override val assetLoader = MessageAcknowledgeBridge(coreScope.get(Reporter::class.java))
    /**
     * okio's file system for the host, not a scoped service.
     */
    override val fileSystem: FileSystem = FileSystem.SYSTEM
    override val storageDirectory = StoreSelectorBridge(coreScope.get(CurrentStoreService::class.java))
    override val clock = FirebaseTrackerBridge(coreScope.get(TrackingListener::class.java))
    override val mediaPlayer = StringFormatterAdapter(coreScope.get(ValueFormatter::class.java))
    override val sessionStore = KeyValueStorageBridge(coreScope.get(KeyValueStorage::class.java))
    override val preferences = CartServiceBridgeImpl(coreScope.get(CartService::class.java), coreScope.get(ErrorMessageResolver::class.java))
    /**
     * Holds the path of the app's private data directory from applicationInfo. The !! makes
     * construction throw NullPointerException if that path is null.
     */
    override val appVersion: String = application.applicationInfo.dataDir!!
    override val regionConfig = FieldValidatorBridge(coreScope.get(CheckFactory::class.java))
    override val networkStatus = LocationServiceBridge(coreScope.get(PricingDataSource::class.java))
    override val crashReporter: RecaptchaSdkWrapper = RecaptchaSdkWrapperImpl(context)
    override val featureFlags = ResourceConfigBridge(coreScope.get(PaymentSettings::class.java), coreScope.get(CheckoutRules::class.java))
    override val keyValueStore = RiskifiedBridge(coreScope.get(RiskifiedService::class.java))
    override val urlResolver = SettingsServiceBridgeImpl(coreScope.get(ProductViewData::class.java))
    /**
     * Takes CurrentStoreService, which storageDirectory also fetches for its own bridge.
     */
    override val linkHandler = StoreServiceBridgeImpl(coreScope.get(CartGateway::class.java), coreScope.get(CurrentStoreService::class.java))
    override val localeProvider = PushSettingsBridge(coreScope.get(PrivacyPreferences::class.java))
    override val networkClient = DalleLiaServiceBridge(coreScope.get(ProfileBase::class.java))
    override val cacheStore = UserAccountServiceBridgeImpl(coreScope.get(SessionService::class.java), coreScope.get(SessionListener::class.java))
    override val timeProvider = DeviceInfoBridge(coreScope.get(DeviceInfoProvider::class.java))
    /**
     * Opens the SharedPreferences file named after the package name plus "_preferences". For
     * example, package com.example gives com.example_preferences, which is the default preferences
     * name used by Android's PreferenceManager. MODE_PRIVATE limits the file to this app.
     */
    override val analyticsTracker: ListenablePrefs = SharedPrefsStore(
        context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
    )

    // A new listener is created on every access
    override val downloadManager: ConnectivityListener
        get() = ConnectivityMonitor(application)
}
