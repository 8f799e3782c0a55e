package com.norvabex.android.login

import com.norvabex.android.SAQApplication
import app.forgotpassword.NavigationData
import org.junit.Assert.assertEquals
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

/** Job 29: the forgot-password screen opens with the email that the login form handed over. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ForgotPasswordActivityTest {
    companion object {
        // Another test's application may have started Koin in this same sandbox.
        @JvmStatic @BeforeClass
        fun freshProcess() = AppProcess.fresh()

        @JvmStatic @AfterClass
        fun release() = stopKoin()
    }

    @Test
    fun emailIsCarriedOver() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, ForgotPasswordActivity.newIntent(context, NavigationData("client@example.com"))).setup().get()
        assertEquals("client@example.com", activity.viewModel.textField.textField.text)
    }
}
