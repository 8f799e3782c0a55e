package com.norvabex.android.account

import com.norvabex.android.SAQApplication
import com.norvabex.android.Henson

import androidx.lifecycle.ViewModelProvider
import app.closeaccount.CloseAccountScreen
import com.norvabex.android.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import viewmodel.LifecycleViewModelHolder
import testing.AppProcess
import testing.ShadowFirebaseApp

/** Job 30: the close-account screen opens and its confirmation toggle turns on when tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class CloseAccountActivityTest {
    companion object {
        // Another test's application may have started Koin in this same sandbox.
        @JvmStatic @BeforeClass
        fun freshProcess() = AppProcess.fresh()

        @JvmStatic @AfterClass
        fun release() = stopKoin()
    }

    @Test
    fun confirmationToggleTurnsOn() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CloseAccountActivity::class.java, Henson.with(context).closeAccount().build()).setup().get()
        val screen = ViewModelProvider(activity).get(CloseAccountScreen::class.java.canonicalName!!, LifecycleViewModelHolder::class.java)
            .getViewModel() as CloseAccountScreen
        assertFalse(screen.getIcon().getOn())
        activity.findViewById<android.view.View>(R.id.animation_view).performClick()
        assertTrue(screen.getIcon().getOn())
    }
}
