/*
 * Runs the account-creation screen on top of BaseAccountActivity, with a CreateAccountPresenter
 * handling the form. A submit sends the edited profile to userAccountController.createAccount, and
 * the result is tracked and then passed to handleAccountResponse. Once the flow ends through close
 * or onCredentialFlowFinished, the screen waits on observeLoggedIn, then opens
 * RegistrationInspireActivity and finishes. When an accessibility service is on, the title view
 * becomes a focusable target that places a call to a translated phone number, asking for
 * CALL_PHONE first if it has not been granted.
 */
package com.norvabex.android.account

import app.model4.AccountResponse
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.DataBindingUtil
import app.ui.binding2.FragmentLayoutBinding
import com.norvabex.android.common.activity.MessageHelper as ScreenController
import com.norvabex.android.inspire.registration.RegistrationInspireActivity
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import app.di4.ResourceKey as StringKey
import app.model4.EditableUserProfile
import app.model4.ProductScreen
import reactive3.CompositeCancellable
import com.norvabex.android.R
import app.member.InspireSignupFlow
import app.member.NavigationSource
import app.member.signupFlowTag
import app.member.sourceTag

class CreateAccountActivity : BaseAccountActivity() {

    private lateinit var binding: FragmentLayoutBinding

    /**
     * Set in onCreateWithSubscriptions. onPostResume treats a null value as accessibility being
     * off.
     */
    private var accessibilityManager: AccessibilityManager? = null

    /**
     * The lint warning is suppressed because both callers reach this only with CALL_PHONE granted:
     * the click listener after checkSelfPermission, and onRequestPermissionsResult after a grant.
     * ACTION_CALL places the call directly rather than opening the dialer.
     */
    @SuppressLint("MissingPermission")
    private fun dialAccessibilityNumber() {
        val callIntent = Intent(Intent.ACTION_CALL)
        val phoneNumber = sessionManager.translate(StringKey.CREATE_ACCOUNT_ACCESSIBILITY_CUSTOM_SERVICE_NUMBER)
        val dialNumber = "tel:$phoneNumber"
        callIntent.data = Uri.parse(dialNumber)
        // Tracking runs before startActivity, so the number is reported even if starting the call
        // throws.
        navigationRouter.trackCouponApplied(phoneNumber)
        startActivity(callIntent)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        with(supportActionBar) {
            binding.toolbar.setTitle(sessionManager.translate(StringKey.CREATE_ACCOUNT_TITLE))
            this?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun observeSignupResult() {
        // Runs on each emission of observeLoggedIn, and nothing happens until that observable
        // emits. Each emission reports the signup, opens RegistrationInspireActivity with
        // RegistrationInspireNavigationData(true) and finishes this screen.
        subscribeToState(userAccountController.observeLoggedIn()) { _, _ ->
            navigationRouter.trackSearchSubmitted(
                InspireSignupFlow.SIGNUP_INSPIRE.signupFlowTag(),
                NavigationSource.FROM_LOGIN.sourceTag(),
                0,
                sessionManager.translate(StringKey.CREATE_ACCOUNT_DONE),
                null,
            )
            startActivity(
                RegistrationInspireActivity.createIntent(
                    this@CreateAccountActivity,
                    RegistrationInspireNavigationData(true),
                ),
            )
            finish()
        }
    }

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        // Cached once here so that onPostResume can test isEnabled on every resume.
        accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_account)
        setupToolbar()
        initializeScreen(savedInstanceState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ACCESSIBILITY_PERMISSIONS_REQUEST_CODE) {
            // An empty grantResults array means the request was interrupted. Only an explicit
            // grant of the single requested permission leads to the call.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialAccessibilityNumber()
            }
        }
    }

    /**
     * Hands binding to the presenter, so binding must already be set by onCreateWithSubscriptions;
     * the lateinit field throws otherwise. This activity is passed twice, filling two of the
     * presenter's roles.
     */
    override fun createAccountViewController(savedInstanceState: Bundle?): BaseAccountFormView {
        return CreateAccountPresenter(
            binding,
            this,
            this,
            savedInstanceState,
        )
    }

    /**
     * RESULT_OK is set at once, but the screen stays open until observeSignupResult sees a login
     * emission and finishes it.
     */
    override fun close() {
        setResult(Activity.RESULT_OK)
        observeSignupResult()
    }

    override fun createScreenController() = ScreenController(this, true)

    override fun onPostResume() {
        super.onPostResume()

        val signupClickTarget = binding.titleView

        // The delegate is installed again on every resume, replacing the previous one. It gives
        // the click action the translated label that accessibility services announce.
        ViewCompat.setAccessibilityDelegate(
            signupClickTarget,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            sessionManager.translate(StringKey.CREATE_ACCOUNT_ACCESSIBILITY_ACTION),
                        ),
                    )
                }
            },
        )

        // With accessibility on, the target offers a phone call to customer service
        if (accessibilityManager?.isEnabled == true) {
            signupClickTarget.visibility = View.VISIBLE
            signupClickTarget.isFocusable = true
            signupClickTarget.isFocusableInTouchMode = true
            signupClickTarget.isClickable = true
            signupClickTarget.requestFocus()
            signupClickTarget.contentDescription = sessionManager.translate(StringKey.CREATE_ACCOUNT_ACCESSIBILITY_ANNOUNCEMENT_READABLE)

            signupClickTarget.setOnClickListener {
                // Without CALL_PHONE the tap only asks for the permission, and the call happens in
                // onRequestPermissionsResult once it is granted. A refused request dials nothing.
                if (ContextCompat.checkSelfPermission(this@CreateAccountActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                        this@CreateAccountActivity,
                        arrayOf(Manifest.permission.CALL_PHONE),
                        ACCESSIBILITY_PERMISSIONS_REQUEST_CODE,
                    )
                } else {
                    dialAccessibilityNumber()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding after the base teardown has run.
        binding.unbind()
    }

    override fun onStartWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onStartWithSubscriptions(subscriptionManager)
        // Runs on every start, not only the first, so coming back to this screen navigates to
        // CREATE_ACCOUNT again.
        navigate(ProductScreen.CREATE_ACCOUNT)
    }

    override fun onSubmit(
        modifiedUserProfile: EditableUserProfile,
        email: String,
        password: String,
    ) {
        // The profile state is marked as submitting before the request is subscribed, and the
        // result then goes through onProfileUpdateResult.
        profileState().markSubmitting()
        subscribeToState(userAccountController.createAccount(modifiedUserProfile)) { _, result ->
            onProfileUpdateResult(
                profile = modifiedUserProfile,
                email = email,
                password = password,
                result = result,
            )
        }
    }

    override fun onCredentialFlowFinished() {
        // A new empty Bundle replaces any earlier post-login data before the screen waits for the
        // login.
        postLoginData = Bundle()
        observeSignupResult()
    }

    private fun onProfileUpdateResult(
        profile: EditableUserProfile,
        email: String,
        password: String,
        result: AccountResponse,
    ) {
        // Only enabled accounts are reported here. handleAccountResponse still gets every result,
        // with CREATE_ACCOUNT_SUCCESS as its string key.
        if (result.isEnabled) {
            navigationRouter.trackLinkClicked(profile)
        }

        handleAccountResponse(
            result,
            StringKey.CREATE_ACCOUNT_SUCCESS,
            email,
            password,
        )
    }

    companion object {
        /**
         * Matches the CALL_PHONE request to its result; onRequestPermissionsResult ignores any
         * other code.
         */
        private const val ACCESSIBILITY_PERMISSIONS_REQUEST_CODE = 1234
    }
}
