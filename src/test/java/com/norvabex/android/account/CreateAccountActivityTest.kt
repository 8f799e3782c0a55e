package com.norvabex.android.account

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding2.FragmentLayoutBinding
import app.ui.binding2.LoadingBinding
import backend.Accounts
import backend.Backend
import backend.Loyalty
import backend.account
import backend.config
import backend.loyalty
import com.norvabex.android.Henson
import com.norvabex.android.R
import com.norvabex.android.SAQApplication
import com.norvabex.android.inspire.registration.RegistrationInspireActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import payment.PaymentSettingKind
import payment.PaymentSettings
import i18n.Translator
import app.di4.ResourceKey
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil

/**
 * A filled sign-up form creates the customer on the server, shows the account created, then
 * (the password saved with the device's password manager) opens the loyalty registration and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class CreateAccountActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts()

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply { config(); account(accounts); loyalty(Loyalty(accounts)) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    @Test
    fun signUpCreatesTheCustomer() {
        // The app has loaded its mobile configuration (the policy links) before the user gets here.
        val settings = app.di4.AppScope.get2().get(PaymentSettings::class.java)
        idleUntil { settings.getString(PaymentSettingKind.CONFIDENTIALITY_POLICY) != null }
        val intent = Henson.with(RuntimeEnvironment.getApplication()).createAccount().build()
        val activity = Robolectric.buildActivity(CreateAccountActivity::class.java, intent).setup().get()
        val form = DataBindingUtil.findBinding<FragmentLayoutBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // Its plain fields are grey from the start, as the address form's are.
        listOf(form.headerBinding.edtEmail, form.contentBinding.edtFirstname)
            .forEach { assertEquals(R.drawable.default_background, shadowOf(it.background).createdFromResId) }
        with(form.headerBinding) {
            edtEmail.setText("new@example.com"); edtEmailConfirmation.setText("new@example.com")
            edtPassword.text = "Secret123!"; edtConfirmPassword.text = "Secret123!"
        }
        with(form.contentBinding) {
            edtFirstname.setText("Marie"); edtLastname.setText("Gagnon"); edtPostalCode.setText("H2X1Y4")
            edtBirthdate.performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
                updateDate(1990, 4, 12); getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            shadowOf(Looper.getMainLooper()).idle() // the dialog hands its button tap on through the looper
            // A tap on the policy sentence, off its links, ticks its box.
            privacyPolicyText.performClick()
            assertTrue(privacyPolicyCheckbox.isChecked)
            privacyPolicyCheckbox.isChecked = true
        }
        // The button's own face takes the tap.
        val button = DataBindingUtil.getBinding<LoadingBinding>(form.actionButton.getChildAt(0))!!
        button.backgroundView.performClick()
        val created = app.di4.AppScope.get2().get(Translator::class.java).translate(ResourceKey.CREATE_ACCOUNT_SUCCESS)
        idleUntil { button.messageText.text.toString() == created }
        assertEquals("Marie", accounts.find("new@example.com")?.profile?.get("firstname")?.toString()?.trim('"'))
        assertEquals(created, button.messageText.text.toString())
        idleUntil { activity.isFinishing }
        assertEquals(RegistrationInspireActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
