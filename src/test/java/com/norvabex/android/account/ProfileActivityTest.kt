package com.norvabex.android.account

import com.norvabex.android.SAQApplication
import com.norvabex.android.Henson

import org.junit.Assert.assertFalse
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.AppProcess
import testing.ShadowFirebaseApp

/** Job 28: the profile screen opens under its own title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ProfileActivityTest {
    companion object {
        // Another test's application may have started Koin in this same sandbox.
        @JvmStatic @BeforeClass
        fun freshProcess() = AppProcess.fresh()

        @JvmStatic @AfterClass
        fun release() = stopKoin()
    }

    @Test
    fun profileTitleShows() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, Henson.with(context).profile().build()).setup().get()
        assertFalse(activity.supportActionBar?.title.isNullOrBlank())
    }
}
