/*
 * Drives enrolment in the loyalty programme through real screens, against a test server whose only
 * account has no loyalty record. The More menu is clicked and its result fed back to the main
 * activity, which shows My offers. Compose controls there and on the registration screen are found
 * through their semantics and tapped. After Join, the conditions and Yes, Save starts the success
 * activity, whose serialized extra must carry the card the server recorded for the customer.
 */
package com.norvabex.android.inspire.registration

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.account.SessionService
import app.di4.ResourceKey
import app.navigation2.CardTransitionFragment
import app.navigation2.MainSection
import app.translation.TranslationKey
import backend.Accounts
import backend.Backend
import backend.Loyalty
import backend.account
import backend.config
import backend.loyalty
import com.norvabex.android.R
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
import com.norvabex.android.moreinfo.MoreInfoActivity
import com.norvabex.android.myoffers.MyOffersFragment
import i18n.I18n
import kotlinx.serialization.json.Json
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import reactive3.CompositeCancellable
import registration.success.RegistrationSuccessNavigationData
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.composeTexts
import testing.idleUntil
import java.time.Duration

/**
 * A logged-in customer who is no member joins from the More menu: its "Join the loyalty programme" opens My
 * offers, whose "Complete my membership" opens the registration; Join shows the conditions, which the customer accepts,
 * and the success screen opens with the card that the server gave.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class RegistrationInspireActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts()
        /**
         * Added at class load, so serve() and the later loyalty.member lookup both refer to this
         * same account.
         */
        private val customer = accounts.add("client@example.com", "Secret123!")
        private val loyalty = Loyalty(accounts)

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply { config(); account(accounts); loyalty(loyalty) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    /**
     * Finds the first TextView, depth first, whose text equals the resolved string for key; null
     * when none does.
     */
    private fun row(view: View, key: ResourceKey): TextView? = when {
        view is TextView && view.text.toString() == StringResolver.resolve(key) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), key) }
        else -> null
    }

    /**
     * Gathers every Compose root under a view, so that tap can search all of their semantics
     * trees.
     */
    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the enabled Compose control showing [text] (the last of them with [last]); false when none shows. */
    private fun tap(view: View, text: String, last: Boolean = false): Boolean {
        // Merged semantics put a button's child text on the clickable node itself. A node
        // qualifies only if its text matches, it has OnClick and it is not marked Disabled.
        val controls = roots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.filter { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Disabled) == null
        }
        // Several controls can match; last picks the final one in semantics order instead of the
        // first.
        val control = (if (last) controls.lastOrNull() else controls.firstOrNull()) ?: return false
        // Returns whatever the click action itself returns, so a caller can retry until the tap
        // succeeds.
        return control.config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun joinsFromTheMoreMenuAndOpensTheSuccessScreen() {
        val session = app.di4.AppScope.get2().get(SessionService::class.java)
        session.searchItems("client@example.com", "Secret123!", CompositeCancellable()).subscribeOn { _, _ -> }
        idleUntil { session.isLoggedIn }
        // The loading placeholders animate without end.
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        // Compose texts are looked up through this I18n, while the View rows use StringResolver.
        val i18n = GlobalContext.get().get<I18n>()

        // More menu: "Join the loyalty programme" closes the menu with its answer, which opens My offers.
        shadowOf(activity).clickMenuItem(R.id.moreInfo)
        // This intent is reused below to deliver More's result back to the main activity.
        val menuIntent = shadowOf(activity).nextStartedActivity
        val more = Robolectric.buildActivity(MoreInfoActivity::class.java, menuIntent).setup()
        idleUntil { row(more.get().window.decorView, ResourceKey.MORE_INFO_REGISTER_INSPIRE) != null }
        row(more.get().window.decorView, ResourceKey.MORE_INFO_REGISTER_INSPIRE)!!.performClick()
        // Hands More's result code and intent to the main activity, as if More had finished on its
        // own.
        shadowOf(activity).receiveResult(menuIntent, shadowOf(more.get()).resultCode, shadowOf(more.get()).resultIntent)
        more.pause().stop().destroy()
        // The section is found by the tag that holds its name; My offers is the top fragment
        // inside that card transition.
        val page = activity.supportFragmentManager.findFragmentByTag(MainSection.SECTION_MY_OFFERS.name) as CardTransitionFragment
        val offers = (page.topFragment as MyOffersFragment).requireView()
        val complete = i18n.translate(TranslationKey.HOME_INSPIRE_SECTION_COMPLETE_REGISTRATION)
        // My offers loads its content, so the tap waits until the completion text is there.
        idleUntil { complete in offers.composeTexts() }
        assertTrue(tap(offers, complete))

        // Join (the first of the two: the choice, then the save) shows the conditions.
        val registration = Robolectric.buildActivity(RegistrationInspireActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val form = registration.get().window.decorView
        val join = i18n.translate(TranslationKey.REGISTRATION_INSPIRE_ACCEPT)
        // The tap happens inside the wait: idleUntil retries it until an enabled Join is found and
        // its action returns true.
        idleUntil { tap(form, join) }
        val conditions = i18n.translate(TranslationKey.REGISTRATION_INSPIRE_CHECKMARK)
        idleUntil { conditions in form.composeTexts() }
        // The conditions are accepted in two taps: first their text, then Yes.
        assertTrue(tap(form, conditions))
        assertTrue(tap(form, i18n.translate(TranslationKey.COMMON_YES)))
        // Lets the main looper settle after Yes, before the save control is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tap(form, i18n.translate(TranslationKey.REGISTRATION_INSPIRE_SAVE), last = true))

        idleUntil { shadowOf(registration.get()).peekNextStartedActivity() != null }
        val success = shadowOf(registration.get()).nextStartedActivity
        assertEquals(RegistrationSuccessActivity::class.java.name, success?.component?.className)
        // Read from the server's own record, so the checks below show what was stored.
        val member = loyalty.member(customer)
        assertEquals("INSCRIT", member.status)
        // The success screen gets its data as JSON in serializedData, and its card number must be
        // the one the server gave.
        assertEquals(member.card, Json.decodeFromString(RegistrationSuccessNavigationData.serializer(), success.getStringExtra("serializedData")!!).cardNumber)
        val done = Robolectric.buildActivity(RegistrationSuccessActivity::class.java, success).setup()
        idleUntil { i18n.translate(TranslationKey.CREATE_ACCOUNT_INSPIRE_CONFIRMED) in done.get().window.decorView.composeTexts() }
        assertTrue(i18n.translate(TranslationKey.CREATE_ACCOUNT_INSPIRE_CONFIRMED) in done.get().window.decorView.composeTexts())
        // Closed in the reverse order of opening, followed by a second of looper time.
        listOf(done, registration, main).forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
