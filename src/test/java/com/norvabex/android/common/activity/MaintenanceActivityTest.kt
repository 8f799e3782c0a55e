/*
 * Serves a mobile config whose MAINTENANCE parameter holds an English title and text, starts the
 * main screen, and polls for at most 100 rounds until the main screen has started the maintenance
 * activity. That intent then builds the maintenance screen, whose view tree is walked level by
 * level to gather every TextView's text, and both configured texts must be among them.
 */
package com.norvabex.android.common.activity

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import backend.MobileConfig
import backend.config
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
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
import testing.AppProcess
import testing.ShadowFirebaseApp

/** A MAINTENANCE setting in the server's mobile config sends the user to the maintenance screen, which shows its texts. */
// A sandbox of its own (the extra package): the itch scope keeps the first app's server settings.
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase", "com.norvabex.android.common.activity"])
class MaintenanceActivityTest {
    /**
     * One backend for the class, started before it and stopped after it.
     */
    companion object {
        private lateinit var backend: Backend

        @JvmStatic @BeforeClass
        fun start() {
            // Only the MAINTENANCE parameter is configured.
            backend = Backend().apply { config(MobileConfig().apply { parameter("MAINTENANCE", fields = arrayOf("titreEn" to "Back soon", "texteEn" to "Updates until 6 a.m.")) }) }.start()
            AppProcess.fresh()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    @Test
    fun maintenanceOpensItsScreen() {
        ShadowChoreographer.setPaused(true)
        val activity = shadowOf(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val started = mutableListOf<Intent>()
        // Each round advances the main looper 100 ms and sleeps 50 ms of real time, giving work
        // off the main thread time to finish; 100 rounds cap the wait.
        for (i in 0 until 100) {
            // nextStartedActivity hands back and removes one intent at a time, null when none is
            // left, so the sequence moves every intent started since the last round into started.
            generateSequence { activity.nextStartedActivity }.toCollection(started)
            if (started.any { it.component?.className == MaintenanceActivity::class.java.name }) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
        }
        val maintenance = started.firstOrNull { it.component?.className == MaintenanceActivity::class.java.name }
        // The failure message lists every started class name, showing where the app went instead.
        assertTrue(started.map { it.component?.className }.toString(), maintenance != null)
        val screen = Robolectric.buildActivity(MaintenanceActivity::class.java, maintenance).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Each step maps one level of views to all their children; ifEmpty ends the sequence after
        // the deepest level, and flatten yields every view once, e.g. decor, then its children,
        // then theirs.
        val texts = generateSequence(listOf(screen.get().window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertTrue(texts.toString(), texts.containsAll(listOf("Back soon", "Updates until 6 a.m.")))
        // Destroyed so it does not outlive the test.
        screen.pause().stop().destroy()
    }
}
