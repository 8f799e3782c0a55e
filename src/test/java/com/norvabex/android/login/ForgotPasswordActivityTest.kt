package com.norvabex.android.login

import com.norvabex.android.SAQApplication
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.SessionService
import app.forgotpassword.NavigationData
import backend.Accounts
import backend.Backend
import backend.account
import backend.config
import com.norvabex.android.Henson
import com.norvabex.android.account.ProfileActivity
import com.norvabex.android.common.view.RoundedButtonView
import com.norvabex.android.view.PasswordEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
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
import reactive3.CompositeCancellable
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/**
 * The forgot-password screen opens with the email that the login form handed over; the
 * profile's "Change" link opens the change-password form, which changes the password on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ForgotPasswordActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts().apply { add("client@example.com", "Secret123!") }

        // Another test's application may have started Koin in this same sandbox.
        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply { config(); account(accounts) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    // Each test starts the program anew (its own scopes and session).
    @After
    fun stop() = AppProcess.fresh()

    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun emailIsCarriedOver() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, ForgotPasswordActivity.newIntent(context, NavigationData("client@example.com"))).setup().get()
        assertEquals("client@example.com", activity.viewModel.textField.textField.text)
    }

    @Test
    fun profileChangesThePassword() {
        val session = app.di4.AppScope.get2().get(SessionService::class.java)
        session.searchItems("client@example.com", "Secret123!", CompositeCancellable()).subscribeOn { _, _ -> }
        idleUntil { session.isLoggedIn }
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, Henson.with(RuntimeEnvironment.getApplication()).profile().build()).setup()
        views(profile.get().window.decorView, TextView::class.java).first { it.text.toString() == "Change" }.performClick()
        val next = shadowOf(profile.get()).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(CreateNewPasswordActivity::class.java, next).setup()
        val root = screen.get().window.decorView
        // The fields as they stand under their labels: current, new, confirmation.
        val labels = views(root, TextView::class.java).filter { it.isShown }.map { it.text.toString() }
        assertTrue(labels.toString(), labels.containsAll(listOf("Current password", "New password")))
        val (current, new, confirmation) = views(root, PasswordEditText::class.java)
        val save = views(root, RoundedButtonView::class.java).single()
        // Its click listener sits on the button's own background view.
        val tap = { (0 until save.childCount).map { save.getChildAt(it) }.first { it.hasOnClickListeners() }.performClick() }
        fun shows(text: String) = views(root, TextView::class.java).any { it.isShown && it.text.toString() == text }
        // A confirmation that differs is refused on the form; the button, loading and at once not,
        // still reads Save once its fades have run.
        current.text = "Secret123!"; new.text = "Newpass456"; confirmation.text = "Other789"
        tap()
        idleUntil { shows("The passwords do not match.") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Save", views(save, TextView::class.java).single().text.toString())
        // A wrong current password is refused first; the right one then changes it, and the
        // error goes with the form.
        current.text = "wrong"; new.text = "Newpass456"; confirmation.text = "Newpass456"
        tap()
        idleUntil { shows("The current password is wrong.") }
        current.text = "Secret123!"
        tap()
        idleUntil { accounts.customers.single().password == "Newpass456" }
        idleUntil { shows("Password changed") }
        assertFalse(shows("The current password is wrong."))
        screen.pause().stop().destroy(); profile.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
