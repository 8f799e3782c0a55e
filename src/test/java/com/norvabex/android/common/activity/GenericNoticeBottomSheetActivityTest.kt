package com.norvabex.android.common.activity

import android.os.Looper
import app.store2.PopupType
import app.store2.SheetNoticePopupViewData
import backend.Backend
import backend.config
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
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/** Job 39: a sheet notice's "Read more" hands its link back to the screen under it (MessageHelper follows it) and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class GenericNoticeBottomSheetActivityTest {
    companion object {
        private lateinit var backend: Backend

        @JvmStatic @BeforeClass
        fun start() {
            backend = Backend().apply { config() }.start()
            AppProcess.fresh()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    @Test
    fun readMoreHandsBackTheNoticeLink() {
        ShadowChoreographer.setPaused(true)
        // The sheet as MessageHelper opens it for a SHEET_NOTICE.
        val notice = SheetNoticePopupViewData(PopupType.SHEET_NOTICE, null, "n1", "shopapp://prisaRio", "Read more", "Close",
            "Taste tags", "Find your style", null)
        val screen = Robolectric.buildActivity(GenericNoticeBottomSheetActivity::class.java,
            GenericNoticeBottomSheetActivity.newIntent(RuntimeEnvironment.getApplication(), notice)).setup()
        val sheet = screen.get()
        val readMore = sheet.getScreenViewModel().primaryAction!!
        assertEquals("Read more", readMore.content.value)
        readMore.action()
        idleUntil { sheet.isFinishing }
        assertEquals(7523, shadowOf(sheet).resultCode)
        assertEquals("shopapp://prisaRio", shadowOf(sheet).resultIntent.getStringExtra("EXTRA_DEEPLINK_URL"))
        // Closed, so that its running animations leave the next test's frames alone.
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
