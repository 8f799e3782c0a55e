/*
 * Drives the account-creation form on top of BaseAccountFormView, filling in its hooks for this
 * flow. Setup in the init block runs in a fixed order: the action button gets its label and submit
 * handler, the password and policy wiring is installed, the button's enabled state is synced, and
 * the profile is reset. Submitting is gated twice: the button is enabled only while the policy
 * checkbox is checked, and a click passes the profile, email and password to the listener only
 * after every field validates. The password and confirmation fields are shown and linked to each
 * other for entry.
 */
package com.norvabex.android.account

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.norvabex.android.ComponentFactory
import com.norvabex.android.common.activity.BaseActivity
import app.ui.binding2.FragmentLayoutBinding
import app.store2.MessageViewData
import payment.PaymentSettingKind
import payment.PaymentSettings
import app.di4.ResourceKey
import app.ui3.ClickableSpanTouchListener
import java.util.Locale
import javax.inject.Inject

class CreateAccountPresenter(
    private val binding: FragmentLayoutBinding,
    listener: BaseAccountFormView.AccountFormListener,
    val activity: Activity,
    savedInstanceState: Bundle?,
) : BaseAccountFormView(
    binding.headerBinding,
    binding.contentBinding,
    null,
    binding.accountScrollview,
    activity,
    listener,
    savedInstanceState,
) {

    @Inject lateinit var resourceService: PaymentSettings

    init {
        // The same translated label is restored by onFormReady, so the idle button always reads
        // the same.
        binding.actionButton.setLabel(stringSource.translate(ResourceKey.CREATE_ACCOUNT_DONE))
        // The click handler only forwards data; the listener decides what to do with the collected
        // profile and credentials.
        binding.actionButton.setOnClickListener { view ->
            if (validateAllFields()) {
                listener.onSubmit(
                    collectUserProfile(),
                    credentialsBinding.edtEmail.text.toString(),
                    credentialsBinding.edtPassword.text
                )
            }
        }
        setupPasswordValidation()
        setupPolicyLinks()
        // This runs after setupPolicyLinks so the first enabled state reflects the checkbox as it
        // stands before any change event fires.
        updateSubmitButton()
        resetProfile()
    }

    /**
     * Builds the consent sentence with two tappable phrases, each opening its own URL. Tapping
     * elsewhere on the text toggles the checkbox, and every checkbox change re-evaluates the
     * submit button.
     */
    private fun setupPolicyLinks() {
        val fullMessage = stringSource.translate(ResourceKey.CREATE_ACCOUNT_ACCEPT_PRIVACY_POLICY)
        val policyTitle = stringSource.translate(ResourceKey.CREATE_ACCOUNT_ACCEPT_PRIVACY_POLICY_UNDERLINE)
        val moderationTitle = stringSource.translate(ResourceKey.CREATE_ACCOUNT_ACCEPT_MODERATION_POLICY_UNDERLINE)
        val spannable = SpannableString(fullMessage)
        setClickableLink(spannable, policyTitle, userAccountController.accountId)
        setClickableLink(spannable, moderationTitle, resourceService.mobileConfig(PaymentSettingKind.REVIEW_POLICY))
        binding.contentBinding.privacyPolicyText.apply {
            text = spannable
            setOnTouchListener(ClickableSpanTouchListener())
            movementMethod = LinkMovementMethod.getInstance()
            // Toggling the checkbox in code also fires the change listener registered below, so
            // text taps enable or disable the button just as checkbox taps do.
            setOnClickListener { binding.contentBinding.privacyPolicyCheckbox.isChecked = !binding.contentBinding.privacyPolicyCheckbox.isChecked }
        }
        binding.contentBinding.privacyPolicyCheckbox.setOnCheckedChangeListener { _, _ -> updateSubmitButton() }
    }

    private fun setClickableLink(spannableString: SpannableString, clickableText: String, url: String) {
        val start = spannableString.toString().lowercase(Locale.getDefault()).indexOf(clickableText.lowercase(Locale.getDefault()))
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                // The cast means this presenter must be built with an activity that extends
                // BaseActivity, or a tap on the link throws.
                ComponentFactory.createTrackingHelper().openUrl(activity as BaseActivity, url)
            }
        }, start, start + clickableText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    override fun showMessage(messageViewData: MessageViewData) {
    }

    override fun updateSubmitButton() {
        // The policy checkbox is the only condition here; field validity is checked separately, at
        // click time.
        binding.actionButton.isEnabled = binding.contentBinding.privacyPolicyCheckbox.isChecked
    }

    override fun isEmailAvailabilityCheckEnabled() = true

    override fun isEmailConfirmationEnabled() = true

    override fun isPasswordRequired() = true

    override fun onFormReady() {
        binding.actionButton.setDefaultState(stringSource.translate(ResourceKey.CREATE_ACCOUNT_DONE))
    }

    override fun onCredentialsChanged() {
        binding.actionButton.setLoadingState()
    }

    override fun showStatus(text: String) {
        binding.actionButton.setSuccessState(text)
    }

    /**
     * The birthdate field stays enabled and clickable but cannot take focus, so taps reach its
     * click handling without it gaining keyboard focus.
     */
    override fun initViews() {
        personalInformationBinding.edtBirthdate.apply {
            isEnabled = true
            isFocusable = false
            isClickable = true
        }
    }

    override fun initViewModel() {
        credentialsBinding.apply {
            tvConfirmPasswordLabel.visibility = View.VISIBLE
            edtPassword.apply {
                setAsPasswordField(true)
                isEnabled = true
                isClickable = true
                isFocusable = true
                text = ""
            }.linkPasswordFields(edtConfirmPassword)
            edtConfirmPassword.apply {
                linkPasswordFields(edtPassword)
                setAsPasswordField(true)
                visibility = View.VISIBLE
            }
            passwordRequirements.visibility = View.VISIBLE
            tvModifyPassword.visibility = View.GONE
        }
    }

}
