/*
 * Serves a logged-in member three points movements, dated two days, two months and fourteen months
 * back. It then opens the statement screen and waits for its view model to fill. The expected
 * count of two shows that only the movements of the last year reach the screen.
 */
package com.norvabex.android.fentaVik

import android.os.Looper
import app.account.SessionService
import backend.Accounts
import backend.Backend
import backend.Loyalty
import backend.account
import backend.config
import backend.loyalty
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import reactive3.CompositeCancellable
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration
import java.time.OffsetDateTime

/** The points statement lists the member's points movements of the last year, as the server holds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class FentaVikActivityTest {
    companion object {
        private lateinit var backend: Backend

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            val accounts = Accounts()
            val member = accounts.add("client@example.com", "Secret123!")
            backend = Backend().apply { config(); account(accounts) }
            // Dates are relative to now: two days and two months fall within a year and fourteen
            // months does not, which gives the two rows counted below. The second movement carries
            // a negative amount and its own type.
            backend.loyalty(Loyalty(accounts)).member(member).movements += listOf(
                Loyalty.Movement("1", OffsetDateTime.now().minusDays(2), 120, 30, products = listOf(Loyalty.Product("10327701", "Rouge"))),
                Loyalty.Movement("2", OffsetDateTime.now().minusMonths(2), -500, type = "UTILISATION"),
                Loyalty.Movement("3", OffsetDateTime.now().minusMonths(14), 80))
            // The server starts only once the loyalty data is in place, so no request can find it
            // empty.
            backend.start()
        }

        /**
         * Undoes what the class set up: Koin, the server, and the paused frames that the test
         * leaves behind.
         */
        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    @Test
    fun listsTheLastYearsMovements() {
        val session = app.di4.AppScope.get2().get(SessionService::class.java)
        // This call carries the member's credentials, and the test goes on only once the session
        // reports being logged in.
        session.searchItems("client@example.com", "Secret123!", CompositeCancellable()).subscribeOn { _, _ -> }
        idleUntil { session.isLoggedIn }
        // With frames paused, animations cannot run while the screen is up.
        ShadowChoreographer.setPaused(true)
        val intent = FentaVikActivity.createIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(FentaVikActivity::class.java, intent).setup()
        val activity = screen.get()
        // Loading is asynchronous, so the size is read only after the list has something in it.
        idleUntil { activity.viewModel.fentaVik.isNotEmpty() }
        assertEquals(2, activity.viewModel.fentaVik.size)
        // Closed, so that its running animations leave the next test's frames alone.
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
