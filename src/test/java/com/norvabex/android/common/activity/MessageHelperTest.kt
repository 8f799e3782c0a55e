/*
 * Serves two notices, a dialog NOTICE with a link and a SHEET_NOTICE with id T1 and an image, sets
 * the stored launch state, starts the main screen and accepts privacy consent. The test polls for
 * the notice dialog, compares its shown texts in order, and clicks the view that listens for
 * clicks inside the dialog's button. It then drains started intents until the sheet activity
 * appears, and checks both the VIEW intent the click started and the JSON the sheet's intent
 * carries.
 */
package com.norvabex.android.common.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources4.AppScope
import backend.Backend
import backend.MobileConfig
import backend.config
import com.norvabex.android.SAQApplication
import com.norvabex.android.common.view.RoundedButtonView
import com.norvabex.android.main.MainActivity
import io.didomi.sdk.Didomi
import java.time.Duration
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import popups.SystemParameterDialog
import storage.KeyValueStorage
import testing.AppProcess
import testing.ShadowFirebaseApp

/** The notices the server's mobile config holds pop up over the main screen at start, each text in its place. */
// A sandbox of its own (the extra package): the itch scope keeps the first app's server settings.
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase", "account"])
class MessageHelperTest {
    /**
     * One backend for the class, started before it and stopped after it.
     */
    companion object {
        private lateinit var backend: Backend

        @JvmStatic @BeforeClass
        fun start() {
            val notices = MobileConfig().apply {
                // The French title is set too, but the assertion expects the English one on
                // screen.
                parameter("NOTICE", fields = arrayOf("titreEn" to "Closed on Monday", "titreFr" to "Fermé lundi",
                    "texteEn" to "Stores close for the holiday.", "urlEn" to "https://example.com/hours", "urlLabelEn" to "See the hours"))
                // texte3En reaches the sheet as its dismiss label and imageUrlEn as its image URL,
                // as the last assertion maps them.
                parameter("SHEET_NOTICE", fields = arrayOf("titreEn" to "Tasting week", "texteEn" to "Free tastings in store.",
                    "texte3En" to "Not now", "urlEn" to "https://example.com/tasting", "urlLabelEn" to "Book a seat",
                    "imageUrlEn" to "https://img/tasting.png", "options" to mapOf("sheet_notice_id" to "T1")))
            }
            // The backend is started before AppProcess.fresh, as in the maintenance test.
            backend = Backend().apply { config(notices) }.start()
            AppProcess.fresh()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    /**
     * Returns the root, then each child's subtree in child order, depth first: a group with
     * children A (holding B) and C gives group, A, B, C. The ordered assertion on the dialog's
     * texts relies on this order.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun serverNoticesShowTheirTextsInPlace() {
        ShadowChoreographer.setPaused(true)
        // The second start of a user who has answered the login and loyalty invitations and the language warning: the sheet notice may show.
        AppScope.get().get(KeyValueStorage::class.java).run {
            // Written before the main screen is built, so its start-up reads them.
            putInt("app_launch_count", 2); putBoolean("onboarding_login", true); putBoolean("request_inspire", true)
            putBoolean("onboarding_language_warning", true)
        }
        val activity = shadowOf(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // The privacy consent comes first; the user agrees.
        Didomi.getInstance().setUserAgreeToAll()
        // Stays null if no SystemParameterDialog shows within the polling, and notice!! then fails
        // the test.
        var notice: SystemParameterDialog? = null
        for (i in 0 until 100) {
            // Each round checks every dialog Robolectric has recorded as shown, keeping the first
            // of that class.
            notice = ShadowDialog.getShownDialogs().filterIsInstance<SystemParameterDialog>().firstOrNull()
            if (notice != null) break
            // 100 ms of main-looper time plus 50 ms of real sleep per round, at most 100 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
        }
        // Only shown TextViews count, so hidden texts stay out of the ordered comparison.
        val texts = views(notice!!.window!!.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertEquals(listOf("Closed on Monday", "Stores close for the holiday.", "See the hours"), texts)
        // Its button opens the notice's link; the sheet notice comes next.
        views(views(notice.window!!.decorView).first { it is RoundedButtonView }).first { it.hasOnClickListeners() }.performClick()
        // Intents are collected across rounds, so the VIEW intent from the click and the sheet's
        // intent are both kept even if they arrive in different rounds.
        val started = mutableListOf<Intent>()
        for (i in 0 until 100) {
            generateSequence { activity.nextStartedActivity }.toCollection(started)
            if (started.any { it.component?.className == GenericNoticeBottomSheetActivity::class.java.name }) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
        }
        // first throws if no ACTION_VIEW intent was started, failing the test.
        assertEquals("https://example.com/hours", started.first { it.action == Intent.ACTION_VIEW }.dataString)
        // serializedData is parsed with org.json; getString throws if any expected key is missing.
        val sheet = JSONObject(started.first { it.component?.className == GenericNoticeBottomSheetActivity::class.java.name }
            .getStringExtra("serializedData")!!)
        // Keys and expected values pair up by position, e.g. id with T1, ctaUrl with the tasting
        // link, dismissLabel with "Not now".
        assertEquals(listOf("T1", "Tasting week", "Free tastings in store.", "Book a seat", "https://example.com/tasting", "Not now", "https://img/tasting.png"),
            listOf("id", "title", "description", "ctaLabel", "ctaUrl", "dismissLabel", "imageUrl").map(sheet::getString))
    }
}
