package com.norvabex.android.common.activity

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import backend.MobileConfig
import backend.config
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
import io.didomi.sdk.Didomi
import java.time.Duration
import org.junit.AfterClass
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
import testing.AppProcess
import testing.ShadowFirebaseApp

/** Job 39: a NOTICE the server's mobile config holds pops up over the main screen at start. */
// A sandbox of its own (the extra package): the itch scope keeps the first app's server settings.
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase", "account"])
class MessageHelperTest {
    companion object {
        private lateinit var backend: Backend

        @JvmStatic @BeforeClass
        fun start() {
            val notice = MobileConfig().apply { parameter("NOTICE", fields = arrayOf("titreEn" to "Closed on Monday", "titreFr" to "Fermé lundi")) }
            backend = Backend().apply { config(notice) }.start()
            AppProcess.fresh()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    /** The texts of every dialog shown so far. */
    private fun dialogTexts() = ShadowDialog.getShownDialogs().flatMap { dialog ->
        generateSequence(listOf(dialog.window!!.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<TextView>().map { it.text.toString() }.toList()
    }

    @Test
    fun serverNoticeShowsAsPopup() {
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The privacy consent comes first; the user agrees.
        Didomi.getInstance().setUserAgreeToAll()
        for (i in 0 until 100) {
            if ("Closed on Monday" in dialogTexts()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
        }
        assertTrue(dialogTexts().toString(), "Closed on Monday" in dialogTexts())
    }
}
