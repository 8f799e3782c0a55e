/*
 * Robolectric tests drive the More menu screen against a local backend that serves one
 * loyalty-enrolled account and a configuration without the ONLINE_SALES parameter. The class setup
 * starts that backend once for all tests. The per-test teardown resets the process, so each test
 * builds its own screens and session. The row helper searches a view tree for a TextView showing a
 * resolved resource key, and tests poll with idleUntil until that row appears before tapping it.
 * Each test destroys its screen and drains the main looper before it ends.
 */
package com.norvabex.android.moreinfo

import com.norvabex.android.SAQApplication
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account.SessionService
import app.di4.ResourceKey
import backend.Accounts
import backend.Backend
import backend.Loyalty
import backend.account
import backend.config
import backend.loyalty
import com.norvabex.android.Henson
import androidx.appcompat.widget.Toolbar
import com.norvabex.android.common.activity.WebBrowserActivity
import com.norvabex.android.common.view.RoundedButtonView
import com.norvabex.android.favorite.lists.EvveNexActivity
import com.norvabex.android.login.LoginActivity
import forgotpassword.LoginOptionsDialog
import com.norvabex.android.ixnelix.IxneLixActivity
import com.norvabex.android.shippingaddress.ShippingAddressesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import com.norvabex.android.R
import reactive3.CompositeCancellable
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/**
 * The More menu opens from the main screen's intent and lists its entries; a link whose
 * setting the configuration lacks opens nothing, and a member's rows open their screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class MoreInfoActivityTest {
    companion object {
        private lateinit var backend: Backend

        @JvmStatic @BeforeClass
        fun serve() {
            // Resetting the process here means the class starts from the same state that the
            // per-test teardown leaves behind.
            AppProcess.fresh()
            val accounts = Accounts()
            val loyalty = Loyalty(accounts)
            // This enrolled account is the member whose login later makes the member-only rows
            // appear.
            loyalty.enrol(accounts.add("client@example.com", "Secret123!"))
            // The configuration's links leave out the online sales conditions.
            backend = Backend().apply { config().parameters.remove("ONLINE_SALES"); account(accounts); loyalty(loyalty) }.start()
        }

        /**
         * Koin's global context is stopped before the backend, so the app's container is gone
         * before the server it talked to.
         */
        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    // Each test starts the program anew (its own scopes and session).
    @After
    fun stop() = AppProcess.fresh()

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * key's resolved string, or null when no view in the tree matches.
     */
    private fun row(view: View, key: ResourceKey): TextView? = when {
        view is TextView && view.text.toString() == StringResolver.resolve(key) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), key) }
        else -> null
    }

    @Test
    fun menuListsItsEntriesAndItsRowsOpenTheirScreens() {
        val intent = Henson.with(ApplicationProvider.getApplicationContext<Context>()).moreInfo().build()
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // list is laid out before it is read.
        val screen = Robolectric.buildActivity(MoreInfoActivity::class.java, intent).setup()
        val activity = screen.get()
        // Draining the main looper runs the posted work, so the adapter holds its items before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.more_info_first_list)
        assertTrue(list.adapter!!.itemCount > 0)
        val root = activity.window.decorView
        // The sales conditions stand under "Shop with confidence", which opens on a tap.
        idleUntil { row(root, ResourceKey.MORE_INFO_SHOP_WITH_CONFIDENCE) != null }
        row(root, ResourceKey.MORE_INFO_SHOP_WITH_CONFIDENCE)!!.performClick()
        idleUntil { row(root, ResourceKey.MORE_INFO_SALES_CONDITIONS) != null }
        row(root, ResourceKey.MORE_INFO_SALES_CONDITIONS)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sales conditions row launched no screen, because the configuration holds no
        // ONLINE_SALES link.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Once a member logs in, the menu lists the member's rows.
        val session = app.di4.AppScope.get2().get(SessionService::class.java)
        AppProcess.loginReady()
        // The subscriber ignores both results; success is judged only by the purchase profile row
        // appearing.
        session.searchItems("client@example.com", "Secret123!", CompositeCancellable()).subscribeOn { _, _ -> }
        idleUntil { row(root, ResourceKey.MORE_INFO_PURCHASE_PROFILE) != null }
        // The addresses row is tapped with no wait of its own, so it must already be present by
        // the time the purchase profile row is.
        row(root, ResourceKey.MORE_INFO_ADDRESSES)!!.performClick()
        // nextStartedActivity removes each launched intent from Robolectric's queue in order, so
        // each assertion reads the intent from the tap just before it.
        assertEquals(ShippingAddressesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        row(root, ResourceKey.MORE_INFO_PURCHASE_PROFILE)!!.performClick()
        assertEquals(IxneLixActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Destroying the screen and idling one second lets its delayed main-thread work run out
        // before the teardown resets the process.
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun favouritesTappedLoggedOutOpenOnceTheMemberLogsIn() {
        val intent = Henson.with(ApplicationProvider.getApplicationContext<Context>()).moreInfo().build()
        val screen = Robolectric.buildActivity(MoreInfoActivity::class.java, intent).setup()
        val activity = screen.get()
        // Logged out, a tap on favourites shows a LoginOptionsDialog instead of starting a screen.
        idleUntil { row(activity.window.decorView, ResourceKey.MORE_INFO_FAVORITES) != null }
        row(activity.window.decorView, ResourceKey.MORE_INFO_FAVORITES)!!.performClick()
        // The invitation's login button opens the login; the login answers that the member is in.
        idleUntil { ShadowDialog.getShownDialogs().any { it is LoginOptionsDialog && it.isShowing } }
        // single() fails the test if more than one login dialog has been shown.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<LoginOptionsDialog>().single()
        // Flattens a view tree into a list: the view itself first, then its descendants depth
        // first.
        fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        val button = all(dialog.window!!.decorView).filterIsInstance<RoundedButtonView>().single { row(it, ResourceKey.LOGIN) != null }
        (0 until button.childCount).map { button.getChildAt(it) }.first { it.hasOnClickListeners() }.performClick()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Answering the login request with RESULT_OK and an empty intent makes the menu go on to
        // the favourites screen that was tapped before.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, Intent())
        assertEquals(EvveNexActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // The menu stays open beneath the favourites screen.
        assertFalse(activity.isFinishing)
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aWebPagesLoginItemFollowsTheChosenLanguage() {
        // The language is set before the web screen is built, so its toolbar menu is inflated in
        // that language. The French title expected below relies on French being first in the list.
        LanguageManager(ApplicationProvider.getApplicationContext(), StringResolver.getTranslator()).run { setLanguage(languages[0]) }
        val intent = Henson.with(ApplicationProvider.getApplicationContext<Context>()).webBrowser().url("http://localhost/").build()
        val screen = Robolectric.buildActivity(WebBrowserActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Se connecter", screen.get().findViewById<Toolbar>(R.id.toolBar).menu.findItem(R.id.actionLogin).title.toString())
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
