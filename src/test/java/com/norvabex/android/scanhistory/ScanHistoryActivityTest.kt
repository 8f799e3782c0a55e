/*
 * Opens scan history under Robolectric with no backend and nothing scanned. It waits on the screen
 * view model's content state and checks that it settles on Empty. A fresh process is prepared once
 * for the class, and Koin is stopped after the test.
 */
package com.norvabex.android.scanhistory

import com.norvabex.android.SAQApplication
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.scanhistory.ScanHistoryBaseViewModel.ContentState
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil

/** Scan history opens from the More menu's intent; with nothing scanned it shows its empty page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ScanHistoryActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun freshProcess() = AppProcess.fresh()
    }

    // The next test's application starts Koin again.
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    @Test
    fun noScansShowsEmptyPage() {
        // The loading placeholders' animations never end.
        ShadowChoreographer.setPaused(true)
        // The intent comes from the screen's own createIntent, so it carries whatever that method
        // sets.
        val intent = ScanHistoryActivity.createIntent(ApplicationProvider.getApplicationContext<Context>())
        val activity = Robolectric.buildActivity(ScanHistoryActivity::class.java, intent).setup().get()
        idleUntil { activity.getScreenViewModel().content.value is ContentState.Empty }
        val state = activity.getScreenViewModel().content.value
        // The failure message prints the state that was actually reached.
        assertTrue("$state", state is ContentState.Empty)
    }
}
