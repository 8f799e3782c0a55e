package com.norvabex.android.inspire.registration

import android.os.Looper
import app.account.SessionService
import backend.Accounts
import backend.Backend
import backend.Loyalty
import backend.account
import backend.config
import backend.loyalty
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.norvabex.android.SAQApplication
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireViewModelImpl
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import reactive3.CompositeCancellable
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/** Job 22: a logged-in customer who is no member yet enrols (the server gives a new card) and reaches the success screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class RegistrationInspireActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts()
        private val customer = accounts.add("client@example.com", "Secret123!")
        private val loyalty = Loyalty(accounts)

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply { config(); account(accounts); loyalty(loyalty) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    @Test
    fun enrolsAndOpensTheSuccessScreen() {
        val session = app.di4.AppScope.get2().get(SessionService::class.java)
        session.searchItems("client@example.com", "Secret123!", CompositeCancellable()).subscribeOn { _, _ -> }
        idleUntil { session.isLoggedIn }
        ShadowChoreographer.setPaused(true)
        val intent = RegistrationInspireActivity.createIntent(RuntimeEnvironment.getApplication(), RegistrationInspireNavigationData())
        val activity = Robolectric.buildActivity(RegistrationInspireActivity::class.java, intent).setup().get()
        // The screen's account check (member or not) as it opens; the steps below drive the view model.
        val type = (activity.viewModel as RegistrationInspireViewModelImpl).userType
        idleUntil { type.value != RegistrationInspireViewModelImpl.UserType.UNKNOWN }
        val form = activity.viewModel.containerViewModel.conditionsFormViewModel
        (form.conditionsCheckmark as VMDToggleViewModelImpl<*>).isOn = true
        form.communicationAgreeButton.actionBlock()
        activity.viewModel.button.actionBlock()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(RegistrationSuccessActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertEquals("INSCRIT", loyalty.member(customer).status)
    }
}
