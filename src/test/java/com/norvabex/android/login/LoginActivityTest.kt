package com.norvabex.android.login

import com.norvabex.android.SAQApplication
import com.norvabex.android.Henson
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AndroidKeyStoreProvider
import testing.ShadowFirebaseApp

/** Job 26: the login screen opens from the intent Henson builds and leads on to a new password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class LoginActivityTest {
    companion object {
        // Another test's application may have started Koin in this same sandbox.
        @JvmStatic @BeforeClass
        fun deviceKeyStore() { AndroidKeyStoreProvider.install(); stopKoin() }

        @JvmStatic @AfterClass
        fun release() = stopKoin()
    }

    @Test
    fun forgotPasswordOpensItsScreen() {
        val intent = Henson.with(RuntimeEnvironment.getApplication()).login().build()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.openForgotPassword("client@example.com")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ForgotPasswordActivity::class.java.name, next.component!!.className)
    }
}
