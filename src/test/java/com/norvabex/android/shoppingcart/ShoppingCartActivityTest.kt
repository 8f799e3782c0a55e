package com.norvabex.android.shoppingcart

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

/** Job 8: the cart opens from the toolbar's intent and stays up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ShoppingCartActivityTest {
    companion object {
        // Another test's application may have started Koin in this same sandbox.
        @JvmStatic @BeforeClass
        fun freshProcess() = AppProcess.fresh()

        @JvmStatic @AfterClass
        fun release() = stopKoin()
    }

    @Test
    fun cartOpens() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ShoppingCartActivity::class.java, Henson.with(context).shoppingCart().build()).setup().get()
        assertFalse(activity.isFinishing)
    }
}
