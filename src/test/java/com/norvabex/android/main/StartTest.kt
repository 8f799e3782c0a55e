package com.norvabex.android.main

import android.os.Looper
import app.di4.AppScope
import app.navigation2.MainSection
import backend.Backend
import backend.config
import com.norvabex.android.SAQApplication
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import payment.PaymentSettingKind
import payment.PaymentSettings
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.composeTexts
import testing.idleUntil

/**
 * Job 1: the application starts, reads the mobile config from the server and shows the home section
 * with its translated bottom bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class StartTest {
    companion object {
        private lateinit var backend: Backend

        @JvmStatic @BeforeClass
        fun start() {
            backend = Backend().apply { config() }.start()
            AppProcess.fresh()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    @Test
    fun mainActivityShowsHomeWithServerConfig() {
        // Frames only as the clock is moved: the sections' loading animations never end otherwise.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = screen.get()
        val settings = AppScope.get2().get(PaymentSettings::class.java)
        for (i in 0 until 100) {
            if (settings.getConfig() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
        }
        assertEquals("https://example.com/privacy?lang=en", settings.getLink(PaymentSettingKind.CONFIDENTIALITY_POLICY))
        val fragments = activity.supportFragmentManager
        assertFalse(fragments.findFragmentByTag(MainSection.SECTION_HOME.name)!!.isHidden)
        assertEquals(true, fragments.findFragmentByTag(MainSection.SECTION_SEARCH.name)?.isHidden)
        // The bottom bar's sections, in the device's language from the shipped translations.
        val sections = listOf("Home", "My offers", "Stores", "Search")
        idleUntil { activity.window.decorView.composeTexts().containsAll(sections) }
        assertTrue(activity.window.decorView.composeTexts().containsAll(sections))
        // Closed, so that its running animations leave the next test's frames alone.
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
