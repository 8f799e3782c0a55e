package com.norvabex.android.favorite.lists

import com.norvabex.android.SAQApplication
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppProcess
import testing.ShadowFirebaseApp

/** Job 16: the favourite lists screen opens from the More menu's intent; its toolbar button turns on reorder mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class EvveNexActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun freshProcess() = AppProcess.fresh()
    }

    // The next test's application starts Koin again.
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    @Test
    fun editButtonStartsReorderMode() {
        val intent = EvveNexActivity.createIntent(ApplicationProvider.getApplicationContext<Context>())
        val activity = Robolectric.buildActivity(EvveNexActivity::class.java, intent).setup().get()
        val viewModel = activity.getScreenViewModel()
        assertFalse(viewModel.loadingState.value)
        viewModel.bottomBar.rightButton!!.action()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.loadingState.value)
    }
}
