/*
 * Boots the Android process. onCreate registers the platform, initializes services and view
 * models, and injects dependencies. It then starts time sync, locale, foreground tracking, the
 * session monitor, consent, Places and push registration. The lateinit fields must be assigned
 * before they are read, so every step that reads them comes after the inject call. Foreground and
 * background callbacks pass the app state on to the initializer, the state tracker, the lifecycle
 * controller, the session monitor and the analytics core. The view model controller factory comes
 * from KoinBootstrap, and I18n is resolved through Koin the first time component is read.
 */
package com.norvabex.android

import android.app.Application
import android.content.res.Configuration
import android.util.Log

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import androidplatform.AndroidPlatform

import appinit.AppInitializer

import app.ui2.Lifecycle
import applifecycle.LifecycleService

import app.startup.KoinBootstrap

import clock.SystemTimeSource

import com.adobe.marketing.mobile.MobileCore
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.firebase.messaging.FirebaseMessaging
import com.dralanor.coffeeshop.lifecycle.ForegroundDetector
import com.dralanor.coffeeshop.util.locale.LocaleHelper
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelControllerFactory
import com.dralanor.trikot.viewmodels.declarative.controller.factory.ViewModelControllerFactoryProvidingApplication

import app.lifecycle.AppStateTracker

import di.AppInjector

import i18n.I18n

import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.norvabex.android.KronosInitializer

import networktime.NetworkClocks

import app.privacy.PrivacyPreferences

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import platform.PlatformRegistry

import app.resources4.AppScope

import session.AppSessionMonitor

import app.module.AppDependencies
import app.module.AppServices
import app.module.ImageResourceProvider
import startup.ViewModelDependencies

import storage.KeyValueStorage

import support.DeviceSupport

import app.time.TimeSyncOverride

import translation.TranslationLoader

class SAQApplication : Application(), ForegroundDetector.Listener, ViewModelControllerFactoryProvidingApplication, KoinComponent {

    /**
     * Nothing is resolved at construction; the first read of component asks Koin for I18n, and
     * later reads reuse that same instance.
     */
    private val componentLazy = lazy { resolveComponent(this) }
    val component get() = componentLazy.value

    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException;
     * onCreate reads keyValueStorage and lifecycleController only after the inject call.
     */
    lateinit var lifecycleController: Lifecycle
    lateinit var keyValueStorage: KeyValueStorage
    lateinit var notificationService: PrivacyPreferences
    lateinit var lifecycleService: LifecycleService

    /**
     * Refers to the KoinBootstrap object itself; initializeViewModels initializes it, and
     * viewModelControllerFactory reads from it.
     */
    private val viewModelFactoryHolder = KoinBootstrap
    /**
     * Stays null on unsupported devices or when construction throws, which is why the foreground
     * and background callbacks use safe calls.
     */
    private var appSessionMonitor: AppSessionMonitor? = null

    /**
     * Each read asks the holder again instead of caching the factory.
     */
    override val viewModelControllerFactory: VMDViewModelControllerFactory
        get() = viewModelFactoryHolder.controllerFactory()

    override fun onCreate() {
        super.onCreate()

        // Registered before any other startup step runs.
        PlatformRegistry.register(AndroidPlatform())

        // The same AppServices instance is passed to initialization, view models and Didomi;
        // completeSetup runs on it only after injection.
        val androidBootstrapper = AppServices(this)
        AppInitializer.initialize(androidBootstrapper)
        initializeViewModels(androidBootstrapper)

        // Only launches a coroutine, so onCreate carries on while the sync runs on the IO
        // dispatcher.
        startKronos()

        // Must come before clearLegacyFiles, which reads keyValueStorage, and before
        // lifecycleController.onStart.
        AppInjector.get().inject(this)

        androidBootstrapper.completeSetup()

        clearLegacyFiles()

        LocaleHelper.loadLocale(this)

        initForegroundDetector()

        initSessionMonitor()

        initializeDidomi(androidBootstrapper)

        // startKronos has only launched its coroutine by this point, so this initializer and that
        // sync may overlap.
        KronosInitializer.initialize(this)

        Places.initialize(applicationContext, getString(R.string.google_places_api_key))

        // onStart is called once here; after that, onResume and onStop follow the foreground and
        // background callbacks.
        lifecycleController.onStart()

        // The token arrives later through a callback, possibly after onCreate has returned.
        registerPushToken()
    }

    /**
     * Any exception is logged and swallowed, including a NullPointerException from the !! on a
     * missing language code, so startup continues without consent setup.
     */
    private fun initializeDidomi(androidBootstrapper: AppServices) {
        try {
            Didomi.getInstance().initialize(
                this, DidomiInitializeParameters(
                    apiKey = androidBootstrapper.configuration().didomiApiKey(),
                    noticeId = androidBootstrapper.configuration().didomiNoticeId(),
                    languageCode = androidBootstrapper.locale().languageCode()!!
                )
            )
            // The ready callback only writes a debug log.
            Didomi.getInstance().onReady { logDidomiReady() }
        } catch (e: Exception) {
            Log.e("Didomi", "Error while initializing the Didomi SDK", e)
        }
    }

    private fun logDidomiReady() {
        Log.d("Didomi", "Didomi ready")
    }

    /**
     * If construction fails, the exception is swallowed and appSessionMonitor stays null.
     */
    private fun initSessionMonitor() {
        if (DeviceSupport.isSupported(this)) {
            try {
                appSessionMonitor = AppSessionMonitor(this)
            } catch (e: Exception) { }
        }
    }

    private fun initForegroundDetector() {
        ForegroundDetector.init(this)
        ForegroundDetector.get().addListener(this)
    }

    private fun clearLegacyFiles() {
        // Deletes stale map data files once; a stored flag prevents running it again
        try {
            // The flag is written only after all four deletes. File.delete returns false for a
            // missing file instead of throwing, so absent files still let the flag be set. If the
            // storage read or write throws, the flag stays unset and the cleanup runs again on the
            // next launch.
            if (!keyValueStorage.getBoolean("google_bug_154855417", false)) {
                val ZoomTablesFile = File(filesDir, "ZoomTables.data")
                val SavedClientParametersFile = File(filesDir, "SavedClientParameters.data.cs")
                // These two names end with packageName, so they only match files named for this
                // app's package.
                val ServerControlledParametersFile = File(
                    filesDir,
                    "DATA_ServerControlledParametersManager.data." + packageName
                )
                val ServerControlledParametersFileV1 = File(
                    filesDir,
                    "DATA_ServerControlledParametersManager.data.v1." + packageName
                )
                ZoomTablesFile.delete()
                SavedClientParametersFile.delete()
                ServerControlledParametersFile.delete()
                ServerControlledParametersFileV1.delete()
                keyValueStorage.putBoolean("google_bug_154855417", true)
            }
        } catch (e: Exception) { }
    }

    /**
     * Reloads the stored locale on each configuration change, the same call onCreate makes at
     * startup.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleHelper.loadLocale(this)
    }

    /**
     * Mirrors onBecameBackground, with each service getting its resume counterpart. Passing null
     * to lifecycleStart supplies no extra context data.
     */
    override fun onBecameForeground() {
        AppInitializer.onForeground()
        AppStateTracker.onForeground()
        lifecycleController.onResume()
        appSessionMonitor?.resume()
        MobileCore.lifecycleStart(null)
    }

    override fun onBecameBackground() {
        AppStateTracker.onBackground()
        lifecycleController.onStop()
        appSessionMonitor?.pause()
        MobileCore.lifecyclePause()
    }

    /**
     * Initializes the KoinBootstrap holder, then the declarative view model library, then loads
     * translations. The !! throws if the locale has no language code, and because nothing here
     * catches that exception it ends onCreate.
     */
    private fun initializeViewModels(androidBootstrapper: AppServices) {
        // Initialize AppDependencies
        viewModelFactoryHolder.initialize(AppDependencies(app.di4.AppScope.get2(), this))

        TrikotViewModelDeclarative.initialize(ImageResourceProvider(), ViewModelDependencies())

        // Initialize TranslationLoader
        val languageCode = androidBootstrapper.locale().languageCode()!!
        TranslationLoader.loadTranslation(languageCode)
    }

    /**
     * Runs in the process lifecycle scope on the IO dispatcher. disableNetworkSync is called after
     * both success and failure, so only the log line differs between the two outcomes.
     */
    private fun startKronos() {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            try {
                val kronos = NetworkClocks.create(SystemTimeSource)
                NetworkClocks.sync(kronos, applicationContext)
                TimeSyncOverride.disableNetworkSync()
                Log.d("SAQApplication", "Kronos network time sync completed")
            } catch (e: Exception) {
                Log.e("SAQApplication", "Failed to initialize Kronos: ${e.message}", e)
                TimeSyncOverride.disableNetworkSync()
            }
        }
    }

    /**
     * The Koin lookup by type throws if no I18n definition is registered when component is first
     * read.
     */
    private fun resolveComponent(application: SAQApplication): I18n {
        return application.get<I18n>()
    }

    private fun registerPushToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> handleFcmToken(task) }
    }

    /**
     * Failed tasks and null tokens are ignored; otherwise the same token is stored as both the
     * user id and the device token.
     */
    private fun handleFcmToken(task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result
            if (token != null) {
                notificationService.setUserId(token)
                notificationService.setDeviceToken(token)
            }
        }
    }
}
