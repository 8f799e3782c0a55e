/*
 * Logs a member in and primes the card lookup, then opens two screens that show the loyalty card.
 * On the full card screen, the view texts are searched for the formatted number. On the standalone
 * screen, the view model must hold the same number and the 1250 points the server holds. Both
 * screens are closed before the test ends.
 */
package com.norvabex.android.inspire

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.SessionService
import app.dallelia.InspireBalanceState
import app.ui2.Lookup
import app.util.CardUtils
import backend.Accounts
import backend.Backend
import backend.Loyalty
import backend.account
import backend.config
import backend.loyalty
import com.norvabex.android.Henson
import com.norvabex.android.SAQApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** "Show my card" (from the menu, and from home with the points) shows the logged-in member's loyalty card number, as the server holds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class DalleLiaActivityTest {
    companion object {
        private lateinit var backend: Backend
        /**
         * The server enrols the member with this card number, and both screens are checked against
         * its formatted form.
         */
        private const val CARD = "63640000000012345678"

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            val accounts = Accounts()
            // One account, enrolled with CARD and a balance of 1250 points.
            val loyalty = Loyalty(accounts).apply { enrol(accounts.add("client@example.com", "Secret123!"), CARD).points = 1250 }
            // The server is started only once the accounts and loyalty data are in place.
            backend = Backend().apply { config(); account(accounts); loyalty(loyalty) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }

        /**
         * Collects the text of every TextView under a view, depth first; views that are neither a
         * TextView nor a ViewGroup add nothing.
         */
        private fun View.texts(): List<String> = when (this) {
            is TextView -> listOf(text.toString())
            is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
            else -> emptyList()
        }
    }

    @Test
    fun showsTheMembersCardNumber() {
        val session = app.di4.AppScope.get2().get(SessionService::class.java)
        session.searchItems("client@example.com", "Secret123!", CompositeCancellable()).subscribeOn { _, _ -> }
        idleUntil { session.isLoggedIn }
        // The member's card is loaded (as the home section shows it) before the card screen opens.
        var known: String? = null
        // The subscription stores the name of the value it receives, and the wait below ends only
        // once that name is non-empty.
        app.di4.AppScope.get2().get(Lookup::class.java).stores().subscribeOn { _, card -> known = card.name }
        idleUntil { !known.isNullOrEmpty() }
        ShadowChoreographer.setPaused(true)
        val context = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(DalleLiaActivity::class.java, Henson.with(context).dalleLia().allowPortrait(true).build()).setup()
        // Both screens are compared with this formatted string rather than with the raw CARD.
        val shown = CardUtils.formatCardNumber(CARD)
        idleUntil { shown in screen.get().window.decorView.texts() }
        // The message is the whole list of texts on screen, shown if the number is missing.
        assertTrue(screen.get().window.decorView.texts().toString(), shown in screen.get().window.decorView.texts())
        // Closed before the standalone screen opens, with a second of main-looper time to let
        // pending work finish.
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Home's card screen shows the number with the points balance.
        val home = Robolectric.buildActivity(DalleLiaStandaloneActivity::class.java, DalleLiaStandaloneActivity.createIntent(context)).setup()
        val viewModel = home.get().getScreenViewModel()
        fun balance() = viewModel.observeInspireBalance().value as? InspireBalanceState.InspireBalance
        // Waits both for the balance to stop loading and for the card info to arrive, since each
        // has its own observable.
        idleUntil { balance()?.isLoading == false && viewModel.observeCardInfo().value != null }
        assertEquals(shown, viewModel.observeCardInfo().value?.formattedCardNumber)
        // Keeps only the digits of the shown points, so a label such as "1 250 pts" compares as
        // "1250". The failure message is the whole balance state.
        assertEquals(viewModel.observeInspireBalance().value.toString(), "1250", balance()?.points?.value?.filter { it.isDigit() })
        home.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
