/*
 * A Robolectric test opens the favourite-store onboarding against a backend with two stores. It
 * feeds the app's location provider one device location and checks that the screen's view model
 * offers the nearer store, then marks that store as favourite once its action runs. The backend
 * starts once for the class and stops after it, together with Koin.
 */
package com.norvabex.android.onboarding

import android.location.Location
import app.core2.LocationProvider
import app.resources4.AppScope
import app.resources5.ImageResource
import backend.Backend
import backend.Stores
import backend.config
import backend.stores
import com.google.android.gms.location.LocationResult
import com.norvabex.android.SAQApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil

/** The onboarding offers the closest store and makes it the favourite store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class DefineFavoriteStoreOnboardingActivityTest {
    companion object {
        private lateinit var backend: Backend

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply {
                config()
                // The device position used below is 0.05 degrees of latitude and 0.01 of longitude
                // from Atwater, but only 0.01 of latitude from Laurier, so Laurier is nearer.
                stores().apply { add(Stores.Store("23001", "Atwater", 45.48, -73.58)); add(Stores.Store("23002", "Laurier", 45.52, -73.59)) }
            }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    @Test
    fun closestStoreBecomesTheFavourite() {
        val intent = DefineFavoriteStoreOnboardingActivity.createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(DefineFavoriteStoreOnboardingActivity::class.java, intent).setup().get()
        // The device's first fix, as the fused location client hands it over: Laurier is closest.
        val fix = Location("fused").apply { latitude = 45.53; longitude = -73.59 }
        // The result goes straight into the provider's callback, so no location service takes
        // part, and the screen's view model reacts from there.
        AppScope.get().get(LocationProvider::class.java).onLocationResult(LocationResult.create(listOf(fix)))
        val viewModel = activity.getScreenViewModel()
        idleUntil { viewModel.observeContent().value != null }
        // The store name is shown after a leading separator, hence " · Laurier".
        assertEquals(" · Laurier", viewModel.observeContent().value?.name)
        // Running the address action makes the store the favourite. The wait ends when the icon
        // turns into FavoriteStoreSelected.
        viewModel.observeAddress().value.action()
        idleUntil { viewModel.observeContent().value?.icon?.image == ImageResource.FavoriteStoreSelected }
        assertEquals(ImageResource.FavoriteStoreSelected, viewModel.observeContent().value?.icon?.image)
    }
}
