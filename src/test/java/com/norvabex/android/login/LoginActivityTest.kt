/*
 * Exercises the login screen against a server that knows one account. The server is started once
 * for the class, and `AppProcess.fresh()` runs after each test. `submit` opens a `LoginActivity`
 * with post-login data, fills its data-bound form, submits it, and leaves the activity in the
 * `activity` field for the checks that follow. `waitFor` and `idleUntil` let the looper and
 * background work advance until the expected state shows. The tests cover a successful login and
 * its result data, a later screen logging in from the saved password, a refused password and a
 * retry by touch, a second subscriber joining during a refresh, the screen's links, and the
 * button's language.
 */
package com.norvabex.android.login

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.account.SessionService
import app.task.OperationError
import app.ui.binding2.LoginFormBinding
import backend.Accounts
import backend.Backend
import backend.account
import backend.config
import backend.SIGN_IN_REFUSED
import com.norvabex.android.SAQApplication
import com.norvabex.android.Henson
import com.norvabex.android.account.CreateAccountActivity
import com.norvabex.android.moreinfo.LanguageManager
import org.junit.Assert.assertEquals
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
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

/** The login screen logs a customer in against the server; its links lead on to a new password and to sign-up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class LoginActivityTest {
    companion object {
        private lateinit var backend: Backend
        /**
         * The only account: "Secret123!" is its right password, and any other value, such as
         * "wrong", is refused.
         */
        private val accounts = Accounts().apply { add("client@example.com", "Secret123!") }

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

    /**
     * Set only by `submit`, so a test must call `submit` before reading it.
     */
    private lateinit var activity: LoginActivity

    // The login is asked as a screen asks it, with the post-login data it wants back.
    private fun submit(email: String, password: String): LoginFormBinding {
        // The quantity of 2 put here is what the finished screen must return in its result intent.
        val intent = Henson.with(RuntimeEnvironment.getApplication()).login().postLoginData(bundleOf("quantity" to 2)).build()
        activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // The form is the binding of the content view's first child. The `!!` fails the test at
        // once if that view carries no binding.
        val form = DataBindingUtil.findBinding<LoginFormBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        form.emailField.setText(email)
        form.passwordField.setText(password)
        AppProcess.loginReady()
        form.submitButton.performClick()
        return form
    }

    /**
     * Polls up to 100 times. Each round advances the main looper's clock by 100 ms and then sleeps
     * 50 ms of real time so that other threads can post their answers. After 10 s of looper time
     * it returns without failing, which leaves the caller's own assertion to report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun logsInWithTheServersPassword() {
        val success = submit("client@example.com", "Secret123!").successView
        waitFor { success.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, success.visibility)
        // Once the device's password manager has kept the password, the screen closes with the caller's data.
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The 2 from `postLoginData`'s bundle.
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("quantity", 0))
    }

    @Test
    fun aLaterLoginScreenLogsInWithTheSavedPassword() {
        submit("client@example.com", "Secret123!")
        idleUntil { activity.isFinishing }
        val session = app.di4.AppScope.get2().get(SessionService::class.java)
        // Logging out keeps the e-mail but not the password, so the next login screen asks the password manager.
        session.logout()
        val intent = Henson.with(RuntimeEnvironment.getApplication()).login().build()
        val later = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val form = DataBindingUtil.findBinding<LoginFormBinding>(later.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // No submit here: the later screen must finish on its own.
        idleUntil { later.isFinishing }
        assertEquals("client@example.com", form.emailField.text.toString())
        assertEquals("Secret123!", form.passwordField.text.toString())
        assertTrue(session.isLoggedIn)
    }

    // On a phone's screen (1080x1920), as a customer sees it.
    @Test @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aWrongPasswordIsRefused() {
        val form = submit("client@example.com", "wrong")
        val error = form.errorView
        // Waits for the text as well as the visibility, since the view can show before the
        // server's message arrives.
        waitFor { error.visibility == View.VISIBLE && error.text.isNotEmpty() }
        // The server's own refusal is what the user reads.
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(SIGN_IN_REFUSED, error.text.toString())
        // Log in stays whole below the error, and a tap at its centre sends the right password.
        waitFor { form.container.visibility == View.VISIBLE && form.container.alpha == 1f }
        val button = form.submitButton
        // The error ends above the button, and the button fits within its parent's height.
        assertTrue(error.bottom <= button.top && button.bottom <= (button.parent as View).height)
        form.passwordField.setText("Secret123!")
        // Takes the button's window position and aims at its centre. For example, a button at (40,
        // 900) that is 1000×150 px is hit at (540, 975).
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        val x = at[0] + button.width / 2f
        val y = at[1] + button.height / 2f
        // The down and up events, 10 ms apart, go through the decor view's own hit testing, unlike
        // `performClick`, so an overlapping view would take the tap.
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        waitFor { form.successView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, form.successView.visibility)
    }

    @Test
    fun aRefreshCallerArrivingWithTheAnswerGetsIt() {
        val session = app.di4.AppScope.get2().get(SessionService::class.java)
        session.searchItems("client@example.com", "Secret123!", CompositeCancellable()).subscribeOn { _, _ -> }
        waitFor { session.isLoggedIn }
        val answer = AtomicReference<List<OperationError>>()
        val late = AtomicReference<List<OperationError>>()
        // The second caller comes from the answer's own subscriber, before the refresh counts as done.
        session.favorites.subscribeOn { _, errors ->
            if (answer.get() == null) { session.favorites.subscribeOn { _, it -> late.set(it) }; answer.set(errors) }
        }
        waitFor { answer.get() != null }
        assertEquals(emptyList<OperationError>(), answer.get())
        // The late subscriber must get the same answer, an empty error list.
        assertEquals(answer.get(), late.get())
    }

    @Test
    fun itsLinksOpenForgotPasswordAndSignUp() {
        val intent = Henson.with(RuntimeEnvironment.getApplication()).login().build()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val form = DataBindingUtil.findBinding<LoginFormBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        form.forgotPasswordLink.performClick()
        // `nextStartedActivity` removes the intent that it returns, so the next check sees only
        // the sign-up screen.
        assertEquals(ForgotPasswordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // "Create an account" opens the sign-up form.
        assertEquals("Create an account", form.continueLink.text.toString())
        form.continueLink.performClick()
        assertEquals(CreateAccountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theButtonsWordFollowsTheChosenLanguage() {
        // Switches to the first language that `LanguageManager` lists, which is the language the
        // French label below is expected in.
        LanguageManager(RuntimeEnvironment.getApplication(), StringResolver.getTranslator()).run { setLanguage(languages[0]) }
        val intent = Henson.with(RuntimeEnvironment.getApplication()).login().build()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val form = DataBindingUtil.findBinding<LoginFormBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The button's word is the text of its first child.
        assertEquals("Se connecter", (form.submitButton.getChildAt(0) as TextView).text.toString())
    }
}
