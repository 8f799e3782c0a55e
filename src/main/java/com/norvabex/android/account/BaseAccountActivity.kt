/*
 * Base activity for account forms in the login flow. Subclasses build the form view in
 * createAccountViewController, and initializeScreen must run first because it injects the
 * dependencies and assigns that view, which nearly every other method here uses. An email edit is
 * checked through userAccountController.requestReset, and the answer is shown on the form. A
 * submit result goes to handleAccountResponse, which either shows a status and then saves
 * credentials or closes, or re-enables the form and shows the error. ProfileState holds the last
 * loaded profile so the form can be refilled without a new load.
 */
package com.norvabex.android.account

import app.model4.AccountResponse
import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import androidx.activity.OnBackPressedCallback
import com.dralanor.coffeeshop.util.concurrent.ThreadUtil
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.norvabex.android.common.activity.BaseLoginFlowActivity
import i18n.Translator
import instancestate.savedState
import app.store2.MessageViewData
import javax.inject.Inject
import app.di4.ResourceKey
import app.model4.AccountInfo
import app.model4.EmailCheckResponse
import reactive3.CompositeCancellable
import reactive3.Observable
import app.resources4.AppScope
import app.resources4.DrawableIds
import app.ui2.Account

abstract class BaseAccountActivity : BaseLoginFlowActivity(), BaseAccountFormView.AccountFormListener {

    private var dalleLiaNumber by savedState<String>(this)
    @Inject
    lateinit var userAccountController: Account
    @Inject
    lateinit var localizedStringSource: Translator
    protected lateinit var accountViewController: BaseAccountFormView

    /**
     * Injection comes before createAccountViewController so the injected fields are already set
     * when the form is built.
     */
    protected fun initializeScreen(savedInstanceState: Bundle?) {
        AppScope.get().injectMembers(this)
        accountViewController = createAccountViewController(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ViewHelper.closeSoftInput(this@BaseAccountActivity)
                // The callback disables itself so the re-dispatched back press goes to the next
                // handler and does not come back here.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    override fun onEmailChanged(email: String) {
        // Each email change starts a new check against that address.
        subscribeToState(userAccountController.requestReset(email)) { subscription, response ->
            showEmailExistsError(this, subscription, response)
        }
    }

    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean {
        return true
    }

    override fun onCredentialFlowFinished() {
        finishWithPostLogin()
        finish()
    }

    /**
     * On success, proceedOrClose runs on the UI thread 2000 ms later, after the status message has
     * been shown. An empty password closes the screen with RESULT_OK, and any other password saves
     * the credentials.
     */
    protected fun handleAccountResponse(response: AccountResponse, successMessage: ResourceKey, email: String, password: String) {
        if (response.isEnabled) {
            accountViewController.showStatus(localizedStringSource.translate(successMessage))
            ThreadUtil.runOnUiThread({ proceedOrClose(password, this, email) }, 2000L)
        } else {
            // The form is made usable again before the error is shown, so the user can correct the
            // input and resubmit.
            accountViewController.onFormReady()
            if (response.errorKind == AccountResponse.ErrorKind.INSPIRE) {
                accountViewController.showMessage(MessageViewData(response.error.localizedMessage))
            } else {
                setCurrentContent(response.error)
            }
        }
    }

    protected open fun close() {
        // RESULT_OK is set before finish so the calling activity receives it.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The float resource is read once, on first access.
     */
    private val lazyResourceFloat by lazy {
        readResourceFloat(this)
    }

    protected abstract fun createAccountViewController(savedInstanceState: Bundle?): BaseAccountFormView

    private var loadedProfile: AccountInfo? = null
    private val profileState = ProfileState()

    protected fun profileState() = profileState

    /** The profile the form was last filled from, kept so a resume refills the form without a load. */
    protected inner class ProfileState {
        // A form restored from saved state already holds its profile.
        fun hasProfile() = loadedProfile != null || accountViewController.hasSavedUserProfileViewData

        fun restoreProfile() {
            // With no loaded profile, only the submit button state is refreshed.
            loadedProfile?.let { accountViewController.loadUserProfile(it) } ?: accountViewController.updateSubmitButton()
        }

        fun storeProfile(profile: AccountInfo) {
            loadedProfile = profile
            accountViewController.loadUserProfile(profile)
        }

        // The submit button shows its pending state until the result comes back.
        fun markSubmitting() = accountViewController.onCredentialsChanged()
    }

    override fun onNextStep() {
    }

    /**
     * The form writes its own state into the same bundle after the superclass has saved its state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        accountViewController.onSaveInstanceState(outState)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Any key or touch event marks the form as being used.
        accountViewController.userInteracting = true
    }

    companion object {

        private fun showEmailExistsError(activity: BaseAccountActivity, subscription: Observable.Subscription, response: EmailCheckResponse<Boolean>) {
            // The response's own error message takes precedence; the translated "email already
            // exists" text is used only when the response has no error.
            val emailFormatError = response.error?.localizedMessage
                ?: activity.localizedStringSource.translate(ResourceKey.SAQ_ERR_MAIL_EXISTE_DEJA_COMPTE)

            // Success requires both a successful response and data equal to true. A null or false
            // value counts as failure.
            activity.accountViewController.showFormResult(response.isSuccessful && response.data == true, emailFormatError)
        }

        private fun proceedOrClose(password: String, activity: BaseAccountActivity, email: String) {
            if (password.isNotEmpty()) {
                activity.saveCredentials(email, password)
            } else {
                activity.close()
            }
        }

        private fun readResourceFloat(activity: BaseAccountActivity): Float {
            val value = TypedValue()
            // Passing true resolves resource references, so the float is read from the final
            // value.
            activity.resources.getValue(DrawableIds.floatValue, value, true)
            return value.float
        }
    }
}
