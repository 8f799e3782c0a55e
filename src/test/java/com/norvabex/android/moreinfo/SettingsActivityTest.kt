package com.norvabex.android.moreinfo

import com.norvabex.android.SAQApplication
import android.content.Context
import android.widget.Spinner
import androidx.test.core.app.ApplicationProvider
import com.norvabex.android.Henson
import com.norvabex.android.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppProcess
import testing.ShadowFirebaseApp

/** Job 36: settings open from the More menu's intent with the current language chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class SettingsActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun freshProcess() = AppProcess.fresh()
    }

    // The next test's application starts Koin again.
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    @Test
    fun languagePickerShowsCurrentLanguage() {
        val intent = Henson.with(ApplicationProvider.getApplicationContext<Context>()).settings().build()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val spinner = activity.findViewById<Spinner>(R.id.language_spinner)
        // French first, English second; the host's locale is English.
        assertEquals(2, spinner.count)
        assertEquals(1, spinner.selectedItemPosition)
    }
}
