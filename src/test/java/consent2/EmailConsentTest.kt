/*
 * Runs two Robolectric scenarios against a local Backend that is started once for the class and
 * knows a single account. The first scenario logs in through the app-scoped Account, sends a
 * UserProfile carrying newsletter consent, and checks both the response and what the Backend
 * recorded for that address. The second drives the UI from MainActivity to the data collection
 * dialog, ticks its first item and watches FeatureToggle subscriptions follow. Callbacks write
 * into local variables that await or idleUntil poll while the main looper advances, so every
 * assertion depends on the looper having run first.
 */
package consent2

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di4.ResourceKey
import app.features.Feature
import app.features.FeatureToggle
import app.model4.AccountResponse
import app.store.UserProfile
import app.ui2.Account
import backend.Accounts
import backend.Backend
import backend.account
import backend.config
import com.norvabex.android.R
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
import com.norvabex.android.moreinfo.MoreInfoActivity
import com.norvabex.android.moreinfo.SettingsActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import reactive3.CompositeCancellable
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/**
 * A member's e-mail consent, given with a profile update, reaches the client service; the
 * data collection choices, made in the consent preferences that settings open, reach the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class EmailConsentTest {
    /**
     * Class-wide state: the backend and its account list outlive single tests, so the account
     * added here is there for both tests.
     */
    companion object {
        private lateinit var backend: Backend
        /**
         * The only account the backend holds; the first test logs in with these exact credentials
         * and reads its emailConsent back.
         */
        private val accounts = Accounts().apply { add("client@example.com", "Secret123!") }

        @JvmStatic @BeforeClass
        fun serve() {
            // The app process is reset once before the backend starts, and again after every test
            // by stop().
            AppProcess.fresh()
            // config() and account(accounts) register the backend's handlers before start(); the
            // started instance is kept so release() can stop it.
            backend = Backend().apply { config(); account(accounts) }.start()
        }

        /**
         * Once all tests have run, Koin is stopped and the backend shut down.
         */
        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    // Each test starts the program anew (its own scopes and Koin).
    @After
    fun stop() = AppProcess.fresh()

    /**
     * Polls up to 100 rounds: each round advances the main looper's clock by 100 ms, returns the
     * first non-null value emitted() gives, and otherwise sleeps 50 ms of real time so work on
     * other threads can progress; after 100 misses (about 10 s of looper time) it returns null, so
     * the caller's assertEquals fails instead of hanging.
     */
    private fun <T> await(emitted: () -> T?): T? {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            emitted()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun newsletterConsentIsSentToTheClientService() {
        // Taken from the app scope, so the test drives the instance that the application's scope
        // provides.
        val account = app.di4.AppScope.get2().get(Account::class.java)
        var loggedIn: Boolean? = null
        AppProcess.loginReady()
        // The callback only records whether the login succeeded; until it runs, loggedIn stays
        // null, and await turns that null into a timed wait.
        account.login("client@example.com", "Secret123!", CompositeCancellable()).subscribeOn { _, r -> loggedIn = r.isSuccessful }
        // A failed login gives false and a timeout gives null; both fail against true.
        assertEquals(true, await { loggedIn })

        // Both constructor arguments are null and the fields are set afterwards;
        // setNewsletterSubscription takes the consent flag together with the address it applies
        // to.
        val profile = UserProfile(null, null).apply {
            setEmail("client@example.com"); setFirstName("Jeanne"); setLastName("Tremblay")
            setNewsletterSubscription(true, "client@example.com")
        }
        var saved: AccountResponse? = null
        account.updateAccount(profile, CompositeCancellable()).subscribeOn { _, r -> saved = r }
        // On timeout, await gives null, the safe call yields null and the assertion fails;
        // otherwise the response must report isEnabled.
        assertEquals(true, await { saved }?.isEnabled)
        // Checked on the backend's stored account, not in the app: the true flag in the profile is
        // expected to be stored as the string "accepter".
        assertEquals("accepter", accounts.find("client@example.com")?.emailConsent)
    }

    @Test
    fun settingsDataCollectionRowOpensThePreferencesWhoseChoiceTheAppFollows() {
        // Choreographer frames are paused, so drawing only moves on as the test idles the main
        // looper.
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // What the app's data collection asks of the consent: Firebase Analytics, then Google Ads.
        val features = app.di4.AppScope.get2().get(FeatureToggle::class.java)
        // One slot per feature, in the order of the list below; each stays null until its
        // subscription first emits.
        val allowed = arrayOfNulls<Boolean>(2)
        listOf(Feature.ANALYTICS, Feature.ANALYTICS_ADS).forEachIndexed { i, feature ->
            features.isFeatureEnabled(feature).subscribeOn { _, on -> allowed[i] = on }
        }
        // Nothing is allowed before the user chooses.
        shadowOf(Looper.getMainLooper()).idle()
        // Both features read false rather than null, which also shows that both subscriptions
        // fired during the idle.
        assertEquals(listOf(false, false), allowed.toList())

        // More menu, its settings row, then settings' data collection row.
        shadowOf(main.get()).clickMenuItem(R.id.moreInfo)
        // Robolectric only records the intent MainActivity started, so the MoreInfo activity is
        // built from that intent by hand.
        val more = Robolectric.buildActivity(MoreInfoActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        // Rows are found by their resolved text, so this waits until the view tree holds a
        // TextView showing the settings string.
        idleUntil { text(more.get().window.decorView, ResourceKey.MORE_INFO_SETTINGS) != null }
        text(more.get().window.decorView, ResourceKey.MORE_INFO_SETTINGS)!!.performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(more.get()).nextStartedActivity).setup()
        idleUntil { text(settings.get().window.decorView, ResourceKey.SETTINGS_DATA_COLLECTION) != null }
        text(settings.get().window.decorView, ResourceKey.SETTINGS_DATA_COLLECTION)!!.performClick()
        // The data collection row opens an AlertDialog whose list items are the consent purposes.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val preferences = ShadowAlertDialog.getLatestAlertDialog()
        // Measuring the app's use, the first purpose, is allowed: analytics is, advertising stays refused.
        assertEquals(false, preferences.listView.isItemChecked(0))
        // Clicks item 0 (position 0, id 0) to tick the first purpose; the positive button then
        // confirms the selection.
        preferences.listView.performItemClick(preferences.listView.getChildAt(0), 0, 0)
        preferences.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the analytics subscription to emit true; allowed[1] still false shows the ads
        // feature did not follow.
        idleUntil { allowed[0] == true }
        assertEquals(listOf(true, false), allowed.toList())
        // The preferences keep the choice.
        text(settings.get().window.decorView, ResourceKey.SETTINGS_DATA_COLLECTION)!!.performClick()
        // The second click must produce a new dialog; comparing references keeps the old one from
        // being read.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() !== preferences }
        // The reopened dialog's first three items are read: only the first keeps its tick.
        assertEquals(listOf(true, false, false), (0..2).map { ShadowAlertDialog.getLatestAlertDialog().listView.isItemChecked(it) })
        // Activities are torn down newest first, then the looper runs for one more second so
        // pending work finishes before the next test.
        listOf(settings, more, main).forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals StringResolver's string
     * for key; a ViewGroup returns the first match among its children in child order, and any
     * other view gives null.
     */
    private fun text(view: View, key: ResourceKey): TextView? = when {
        view is TextView && view.text.toString() == StringResolver.resolve(key) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { text(view.getChildAt(it), key) }
        else -> null
    }
}
