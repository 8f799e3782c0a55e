package com.norvabex.android.account

import com.norvabex.android.SAQApplication
import com.norvabex.android.Henson

import androidx.lifecycle.ViewModelProvider
import app.closeaccount.CloseAccountScreen
import com.norvabex.android.R
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.account.SessionService
import app.ui.binding2.ScrollContentBinding2
import backend.Accounts
import backend.Backend
import backend.Carts
import backend.Loyalty
import backend.loyalty
import backend.account
import backend.cart
import backend.config
import com.dralanor.coffeeshop.view.UnderlinedTextView
import com.norvabex.android.checkout.CheckoutSteps
import com.norvabex.android.common.view.RoundedButtonView
import com.norvabex.android.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import viewmodel.LifecycleViewModelHolder
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/**
 * Job 30: the close-account screen opens and its confirmation toggle turns on when tapped; the profile's close-account
 * prompt closes the account on the server and signs the customer out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class CloseAccountActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts()
        private val customer = accounts.add("client@example.com", "Secret123!")

        // Another test's application may have started Koin in this same sandbox.
        @JvmStatic @BeforeClass
        fun freshProcess() {
            AppProcess.fresh()
            backend = Backend().apply { config(); account(accounts); cart(Carts(accounts)); loyalty(Loyalty(accounts).apply { enrol(customer) }) }.start()
        }

        @JvmStatic @AfterClass
        fun release() = backend.stop()
    }

    // Each test's application starts Koin again.
    @After
    fun stop() = stopKoin()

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

    @Test
    fun profilePromptClosesTheAccount() {
        // The profile's loading placeholders animate without end.
        ShadowChoreographer.setPaused(true)
        CheckoutSteps.logIn()
        val context = RuntimeEnvironment.getApplication()
        val profileScreen = Robolectric.buildActivity(ProfileActivity::class.java, Henson.with(context).profile().build()).setup()
        val profile = profileScreen.get()
        val section = DataBindingUtil.findBinding<ScrollContentBinding2>(profile.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.infoView
        idleUntil { CheckoutSteps.views(section.root, UnderlinedTextView::class.java).size == 1 }
        CheckoutSteps.views(section.root, UnderlinedTextView::class.java).single().performClick()
        idleUntil { shadowOf(profile).peekNextStartedActivity() != null }
        val next = shadowOf(profile).nextStartedActivity
        assertEquals(CloseAccountConfirmationActivity::class.java.name, next.component!!.className)

        val confirmationScreen = Robolectric.buildActivity(CloseAccountConfirmationActivity::class.java, next).setup()
        val confirmation = confirmationScreen.get()
        val session = app.di4.AppScope.get2().get(SessionService::class.java)
        idleUntil { !customer.enabled && !session.isLoggedIn }
        assertFalse(customer.enabled)
        assertFalse(session.isLoggedIn)
        // Its button starts the program over from the main screen.
        val button = CheckoutSteps.views(confirmation.findViewById(android.R.id.content), RoundedButtonView::class.java).single()
        generateSequence(listOf<android.view.View>(button)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().first { it.hasOnClickListeners() }.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(confirmation).nextStartedActivity.component!!.className)
        // Closed, so that nothing of theirs runs into the next test.
        confirmationScreen.pause().stop().destroy(); profileScreen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
