package com.norvabex.android.common.activity

import android.content.Intent
import android.os.Looper
import app.navigation2.CardTransitionFragment
import app.resources4.AppScope
import backend.Backend
import backend.MobileConfig
import backend.config
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
import io.didomi.sdk.Didomi
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import prisaRio.PrisaRioDetailsFragment
import storage.KeyValueStorage
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.composeTextHeights
import testing.idleUntil
import java.time.Duration

/**
 * The server's sheet notice opens over the main screen at start, its texts on its sheet; its "Read more"
 * hands its link back to the main screen (MessageHelper follows it) and closes.
 */
// A sandbox of its own (the extra packages, not MessageHelperTest's): the itch scope keeps the first app's server settings.
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase", "account", "app.injection8"])
class GenericNoticeBottomSheetActivityTest {
    companion object {
        private lateinit var backend: Backend

        @JvmStatic @BeforeClass
        fun start() {
            backend = Backend()
            // Its picture is one the server doesn't have: the sheet shows its texts all the same.
            val notice = MobileConfig().apply {
                parameter("SHEET_NOTICE", fields = arrayOf("titreEn" to "Taste tags", "texteEn" to "Find your style", "texte3En" to "Close",
                    "urlEn" to "shopapp://prisaRio", "urlLabelEn" to "Read more", "imageUrlEn" to "${backend.baseUrl}/media/notice/n1.png",
                    "options" to mapOf("sheet_notice_id" to "n1")))
            }
            backend.apply { config(notice) }.start()
            AppProcess.fresh()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    @Test
    fun readMoreHandsBackTheNoticeLink() {
        ShadowChoreographer.setPaused(true)
        // The second start of a user who has answered the login and loyalty invitations and the language warning: the sheet notice may show.
        AppScope.get().get(KeyValueStorage::class.java).run {
            putInt("app_launch_count", 2); putBoolean("onboarding_login", true); putBoolean("request_inspire", true)
            putBoolean("onboarding_language_warning", true)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The privacy consent comes first; the user agrees.
        Didomi.getInstance().setUserAgreeToAll()
        var opened: Intent? = null
        idleUntil {
            opened = generateSequence { shadowOf(main.get()).nextStartedActivity }
                .firstOrNull { it.component?.className == GenericNoticeBottomSheetActivity::class.java.name }
            opened != null
        }
        assertEquals(GenericNoticeBottomSheetActivity::class.java.name, opened?.component?.className)
        val screen = Robolectric.buildActivity(GenericNoticeBottomSheetActivity::class.java, opened).setup()
        val sheet = screen.get()
        // The sheet is a window of its own over the screen, with the notice's texts on it, each with a height of its own.
        val texts = listOf("Taste tags", "Find your style", "Read more", "Close")
        val shown = { ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { it.window!!.decorView.composeTextHeights().entries } }
        val laidOut = { shown().filter { it.key in texts && it.value > 0 }.map { it.key }.containsAll(texts) }
        idleUntil("the sheet's texts, each with a height") { laidOut() }
        assertTrue(shown().toString(), laidOut())
        val readMore = sheet.getScreenViewModel().primaryAction!!
        assertEquals("Read more", readMore.content.value)
        readMore.action()
        idleUntil { sheet.isFinishing }
        assertEquals(7523, shadowOf(sheet).resultCode)
        assertEquals("shopapp://prisaRio", shadowOf(sheet).resultIntent.getStringExtra("EXTRA_DEEPLINK_URL"))
        // The main screen follows the link: the taste tags page.
        shadowOf(main.get()).receiveResult(opened, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        val tops = { main.get().supportFragmentManager.fragments.filterIsInstance<CardTransitionFragment>().map { it.topFragment } }
        idleUntil { tops().any { it is PrisaRioDetailsFragment } }
        assertTrue(tops().any { it is PrisaRioDetailsFragment })
        // Closed, so that their running animations leave the next test's frames alone.
        screen.pause().stop().destroy(); main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
