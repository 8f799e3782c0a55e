package com.norvabex.android.moreinfo

import android.os.Looper
import com.norvabex.android.SAQApplication
import java.time.Duration
import org.junit.AfterClass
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
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.composeTexts
import testing.idleUntil

/**
 * The debug menu, as it opens once its password check has passed (the test starts behind
 * the check), shows its first sections in the app's language.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class DebugMenuActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun freshProcess() = AppProcess.fresh()

        @JvmStatic @AfterClass
        fun release() = stopKoin()
    }

    @Test
    fun showsItsSections() {
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(DebugMenuActivity::class.java,
            DebugMenuActivity.createIntent(RuntimeEnvironment.getApplication())).setup()
        val root = controller.get().window.decorView
        idleUntil { "Debug menu" in root.composeTexts() }
        val texts = root.composeTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Debug menu", "Promotions", "Always reload promotions",
            "Device date and time", "Real date and time")))
        // Closed and drained, so that no frame or task of it is left for the next test.
        controller.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
