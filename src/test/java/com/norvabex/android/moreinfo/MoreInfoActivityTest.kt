package com.norvabex.android.moreinfo

import com.norvabex.android.SAQApplication
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.norvabex.android.Henson
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import com.norvabex.android.R
import testing.AppProcess
import testing.ShadowFirebaseApp

/** Job 35: the More menu opens from the main screen's intent and lists its entries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class MoreInfoActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun freshProcess() = AppProcess.fresh()
    }

    // The next test's application starts Koin again.
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    @Test
    fun menuListsItsEntries() {
        val intent = Henson.with(ApplicationProvider.getApplicationContext<Context>()).moreInfo().build()
        val activity = Robolectric.buildActivity(MoreInfoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.more_info_first_list)
        assertTrue(list.adapter!!.itemCount > 0)
    }
}
