/*
 * Presents the signed-in user's editable profile on top of BaseAccountFormView. It starts with
 * only the progress bar visible, and the owner later calls showContentState, showSavingState or
 * showErrorState to swap between progress, form and the error buttons container. Edits to the
 * tracked text fields and to the Inspire toggle set hasChanged through onFieldChanged, but only
 * while userInteracting is true. Save is enabled only while hasChanged is true and is disabled
 * again after showStatus reports success. Choosing French in the communication-language spinner
 * applies it at once, while any other entry first opens a consent dialog, and the language changes
 * only if the user approves.
 */
package com.norvabex.android.account

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.util.textwatcher.TextWatcherAdapter
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.norvabex.android.ComponentFactory
import com.norvabex.android.Henson
import app.ui.list.NoOpCallbacks
import consent.dialog.ConsentArgs
import consent.dialog.ConsentCallback
import consent.dialog.ConsentDialogBase
import app.resources4.AppScope
import app.resources4.ColorIds
import app.resources4.ResourceIds
import app.resources4.FontIds
import app.ui.binding2.ActivityProfileBinding
import app.injection8.YesNoDialog
import app.ui.extensions.markRequired
import app.imagemapping.FontSpans
import app.imagemapping.SpinnerBinder
import user.profile.Language
import app.model4.AccountInfo
import app.model4.EditableUserProfile
import app.store2.MessageViewData
import app.model4.DalleLiaViewData
import consent.dialog.ConsentDialog
import app.di4.ResourceKey
import app.ui3.BindingDialog
import app.ui3.SpinnerItemListener
import app.util2.StringUtils
import viewmodel.ViewModelComponentFactory

class ProfilePresenter(
    val binding: ActivityProfileBinding,
    private val activity: Activity,
    listener: BaseAccountFormView.AccountFormListener,
    savedInstanceState: Bundle?,
    private val viewModelComponentFactory: ViewModelComponentFactory,
) : BaseAccountFormView(
    binding.buttonsView,
    binding.bannerView,
    binding.sectionView,
    binding.scrollView,
    activity,
    listener,
    savedInstanceState,
) {
    private var dialog: BindingDialog<*>? = null
    private var inspireChecked: Boolean = false

    init {
        // Injection happens before any setup below, so injected members are ready before the views
        // are wired.
        AppScope.get().injectMembers(this)

        // Button
        binding.submitButton.setLabel(stringSource.translate(ResourceKey.PROFILE_SAVE))
        // Unlike the create flow, the save button is never gated on a policy checkbox; the privacy
        // section is hidden further down.
        binding.submitButton.setOnClickListener { view ->
            if (validateAllFields(true)) {
                listener.onSubmit(
                    collectUserProfile(),
                    credentialsBinding.edtEmail.text.toString(),
                    credentialsBinding.edtPassword.text
                )
            }
        }

        // Inspire
        binding.linkText.setOnClickListener { view ->
            listener.onNextStep()
        }

        // Initial state
        binding.progressBar.visibility = View.VISIBLE
        // Both the buttons container and the form stay hidden until one of the show*State methods
        // is called.
        binding.buttonsContainer.visibility = View.GONE
        binding.scrollView.visibility = View.GONE

        updateSubmitButton()
        addTextWatchers()
        setupInspireToggles()
        setupCardPivot()
        setupLanguageSpinner2()

        hidePrivacyPolicy()
        // Hide optional sections not shown on profile page
        hideOptionalSections()
    }

    /**
     * Makes the birthdate read-only: it cannot be focused or clicked, its label cannot be either,
     * and its text is tinted with the unavailable-content colour.
     */
    override fun initViews() {
        personalInformationBinding.apply {
            edtBirthdate.apply {
                isEnabled = false
                isFocusable = false
                isClickable = false
                isFocusableInTouchMode = false
            }
            tvBirthdateLabel.apply {
                isFocusable = false
                isClickable = false
                isFocusableInTouchMode = false
            }
        }
        personalInformationBinding.edtBirthdate.setTextColor(context.resColor(ColorIds.unavailableContent))
    }

    /**
     * The real password is never shown or edited here. The field holds placeholder text and is
     * disabled, the confirmation field is hidden, and the underlined modify link opens the
     * new-password screen instead.
     */
    override fun initViewModel() {
        credentialsBinding.apply {
            tvConfirmPasswordLabel.visibility = View.GONE
            edtConfirmPassword.visibility = View.GONE
            edtPassword.apply {
                isEnabled = false
                isClickable = true
                isFocusable = true
                setAsPasswordField(false)
                text = stringSource.translate(ResourceKey.ACCOUNT_CREDENTIAL_PASSWORD_PLACEHOLDER)
            }
            passwordRequirements.visibility = View.GONE
            tvModifyPassword.visibility = View.VISIBLE
            underlineText(tvModifyPassword)
            setupPasswordModify()
        }
    }

    /**
     * The label view of the hidden confirmation field is given the new-password hint, marked
     * required, in the label font.
     */
    override fun bindFieldLabels() {
        super.bindFieldLabels()
        credentialsBinding.tvConfirmPasswordLabel.text = FontSpans.buildFontSpannedText(
            context,
            stringSource.translate(ResourceKey.LOGIN_NEW_PASSWORD_HINT).markRequired(),
            FontIds.labelFont
        )
    }

    override fun loadUserProfile(userProfileViewData: AccountInfo?) {
        super.loadUserProfile(userProfileViewData)
        // Index 0 is French and index 1 is English, matching the order in which
        // setupLanguageSpinner2 adds the items.
        binding.headerView.systemCommunicationsSpinner.setSelection(if (savedLanguage == Language.FRENCH) 0 else 1)
        userProfileViewData?.let {
            if (it.isInspireMember()) {
                // No dialog is shown here, because this reflects stored state rather than a user
                // toggle.
                applyInspireState(it.isAvailable(), withDialog = false)
                editableUserProfile.setAbcEmail(it.summary)
            } else {
                // Non-members lose the whole Inspire area, meaning the card, banner and link as
                // well as the communications section.
                hideInspireSection()
                binding.sectionView.root.visibility = View.GONE
            }
        }
    }

    override fun collectUserProfile(): EditableUserProfile {
        return super.collectUserProfile().apply {
            // The subscription flag is attached only when isRegistered() is true; it uses the
            // current toggle and the email as typed, not the originally loaded email.
            if (isRegistered()) {
                setNewsletterSubscription(inspireChecked, credentialsBinding.edtEmail.text.toString())
            }
        }
    }

    private fun underlineText(textView: TextView) {
        val text = SpannableString(stringSource.translate(ResourceKey.ACCOUNT_CREDENTIAL_PASSWORD_MODIFY))
        // Flags 0 is passed and the span covers the whole string, so every character is
        // underlined.
        text.setSpan(UnderlineSpan(), 0, text.length, 0)
        textView.text = text
    }

    override fun showMessage(messageViewData: MessageViewData) {
    }

    /**
     * The billing address is the profile's name and postal code: in that flow the credentials and
     * the Inspire communications sections stay hidden.
     */
    fun setBillingAddressFlow(billingAddressFlow: Boolean) {
        // Passing false changes nothing, so this cannot restore sections already hidden by an
        // earlier call with true.
        if (billingAddressFlow) {
            binding.buttonsView.root.visibility = View.GONE
            binding.sectionView.root.visibility = View.GONE
        }
    }

    /**
     * Of the three states, only showErrorState makes the buttons container visible.
     */
    fun showContentState() {
        ViewHelper.setVisibilityAnimated(binding.progressBar, false)
        binding.buttonsContainer.visibility = View.GONE
        ViewHelper.setVisibilityAnimated(binding.scrollView, true)
    }

    fun showSavingState() {
        ViewHelper.setVisibilityAnimated(binding.progressBar, true)
        binding.buttonsContainer.visibility = View.GONE
        ViewHelper.setVisibilityAnimated(binding.scrollView, false)
    }

    fun showErrorState() {
        ViewHelper.setVisibilityAnimated(binding.progressBar, false)
        ViewHelper.setVisibilityAnimated(binding.scrollView, false)
        ViewHelper.setVisibilityAnimated(binding.buttonsContainer, true)
    }

    override fun isEmailAvailabilityCheckEnabled(): Boolean {
        // The check is needed when no original email exists, or when the field is non-empty and
        // differs from the original. For example, with original A: field A gives false, an empty
        // field gives false, and field B gives true.
        return StringUtils.isEmpty2(originalEmail) || (StringUtils.isNotEmpty(credentialsBinding.edtEmail.text.toString()) && originalEmail != credentialsBinding.edtEmail.text.toString())
    }

    override fun isEmailConfirmationEnabled(): Boolean = false

    override fun isPasswordRequired() = true

    override fun onFormReady() {
        binding.submitButton.setDefaultState(stringSource.translate(ResourceKey.PROFILE_SAVE))
    }

    override fun onCredentialsChanged() {
        binding.submitButton.setLoadingState()
    }

    override fun showStatus(text: String) {
        binding.submitButton.setSuccessState(text)
        // Resetting hasChanged disables save until the next user edit marks the form as changed
        // again.
        hasChanged = false
        updateSubmitButton()
    }

    override fun updateSubmitButton() {
        binding.submitButton.isEnabled = hasChanged
    }

    private fun setupLanguageSpinner2() {
        val spinner = binding.headerView.systemCommunicationsSpinner
        val items = arrayListOf<String>().apply {
            add(stringSource.translate(ResourceKey.SETTINGS_LANGUAGE_FR))
            add(stringSource.translate(ResourceKey.SETTINGS_LANGUAGE_EN))
        }

        SpinnerBinder.bindLabelledSpinner(
            stringSource,
            ResourceKey.CREATE_ACCOUNT_LANGUAGE_SYSTEM,
            items,
            spinner
        )
        // Selections made while userInteracting is false return early. The consent callbacks set
        // it to false right after their own setSelection calls.
        spinner.onItemChosenListener = object : SpinnerItemListener() {
            override fun onItemChosen(
                labelledSpinner: View,
                adapterView: AdapterView<*>?,
                itemView: View?,
                position: Int,
                id: Long
            ) {
                if (!userInteracting) {
                    return
                }

                // Position 0 (French) is applied directly; any other position (English) must go
                // through the consent dialog first.
                if (position != 0) {
                    showPolicyDialogAt(position)
                    return
                }

                applyLanguageAt(position)
            }
        }
    }

    private fun hidePrivacyPolicy() {
        personalInformationBinding.sectionPrivacyPolicy.visibility = View.GONE
    }

    /**
     * Every text change in the tracked fields counts as an edit, but onFieldChanged ignores
     * changes made while userInteracting is false.
     */
    private fun addTextWatchers() {
        formFields.forEach { field ->
            field.addTextChangedListener(
                object : TextWatcherAdapter() {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        onFieldChanged()
                    }
                }
            )
        }
    }

    /**
     * The getter builds a new list on every access. Birthdate is not included, so changes to it
     * never enable save.
     */
    private val formFields: List<EditText>
        get() = listOf(
            credentialsBinding.edtConfirmPassword.editText,
            personalInformationBinding.edtPostalCode,
            personalInformationBinding.edtFirstname,
            personalInformationBinding.edtLastname,
            credentialsBinding.edtPassword.editText,
            credentialsBinding.edtEmail
        )

    private fun openSettingsActivity(view: View) {
        // The destination is built with the Henson builder and started from the presenter's
        // context.
        val intent = Henson.with(context).createNewPassword().build()
        context.startActivity(intent)
    }

    private fun setupPasswordModify() {
        credentialsBinding.tvModifyPassword.setOnClickListener { this.openSettingsActivity(it) }
    }

    private fun hideOptionalSections() {
        personalInformationBinding.apply {
            edtBirthdate.visibility = View.GONE
            tvBirthdateLabel.visibility = View.GONE
        }
    }

    private fun setupCardPivot() {
        binding.cardView.apply {
            viewTreeObserver.addOnGlobalLayoutListener(ProfilePresenter.CardPivotListener(this))
        }
    }

    /**
     * Waits for the first layout pass that gives the card a positive width, then removes itself so
     * it runs only once. It sets the horizontal pivot to the card's centre; for example, a width
     * of 300 gives pivotX 150f.
     */
    class CardPivotListener(private val view: CardView) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (view.measuredWidth > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                view.pivotX = view.measuredWidth / 2f
            }
        }
    }

    /**
     * Syncs the views with the starting value first. Either the animation or that binding's button
     * then toggles the state, but no listener is set when the binding or view is null.
     */
    private fun setupInspireToggles() {
        applyInspireState(inspireChecked, withDialog = false)

        accountInspireCommunicationBinding?.lottieAnimation?.setOnClickListener { view ->
            applyInspireState(!inspireChecked, withDialog = true)
            onFieldChanged()
        }
        accountInspireCommunicationBinding?.submitButton?.setOnClickListener { view ->
            applyInspireState(!inspireChecked, withDialog = true)
            onFieldChanged()
        }
    }

    private fun applyInspireState(checked: Boolean, withDialog: Boolean) {
        // Only a user-driven switch to off asks for confirmation. The views and the stored flag
        // change only on Yes, and any other answer leaves both unchanged.
        if (!checked && withDialog) {
            // Show confirmation dialog when turning off
            YesNoDialog(
                context,
                stringSource.translate(ResourceKey.CREATE_ACCOUNT_INSPIRE_COMMUNICATIONS_UNSUBSCRIBE_TITLE),
                stringSource.translate(ResourceKey.CREATE_ACCOUNT_INSPIRE_COMMUNICATIONS_UNSUBSCRIBE_TEXT),
                app.injection.ResourceIds.deleteAlertIcon,
                object : NoOpCallbacks() {
                    override fun onYes() {
                        updateInspireViews(checked)
                        storeInspireChecked(checked)
                    }
                }
            ).show()
            return
        }

        updateInspireViews(checked)
        inspireChecked = checked
    }

    fun storeInspireChecked(checked: Boolean) {
        inspireChecked = checked
    }

    fun updateInspireViews(checked: Boolean) {
        binding.sectionView.apply {
            if (checked) {
                lottieAnimation.playAnimation()
                statusText.visibility = View.VISIBLE
                spinner.visibility = View.VISIBLE
            } else {
                // Resetting progress to 0 returns the animation to its first frame instead of just
                // stopping it.
                lottieAnimation.progress = 0f
                statusText.visibility = View.GONE
                spinner.visibility = View.GONE
            }
        }
    }

    fun populateDalleLia(dalleLiaViewData: DalleLiaViewData) {
        binding.apply {
            // hideInspireSection hides the card itself, and a fetching state may come first.
            cardView.visibility = View.VISIBLE
            bannerLayout.visibility = View.VISIBLE
            linkText.visibility = View.VISIBLE
            // A valid name shows its tag lines in the progress container and hides the subtitle;
            // an invalid name shows the subtitle instead.
            progressContainer.visibility = if (dalleLiaViewData.isNameValid()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            subtitleText.visibility = if (dalleLiaViewData.isNameValid()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // Clearing the container first stops repeated calls from stacking duplicate lines.
        binding.progressContainer.removeAllViews()
        if (dalleLiaViewData.isNameValid()) {
            val displayLines = dalleLiaViewData.getTags()
            for (line in displayLines) {
                val tv =
                    LayoutInflater.from(context).inflate(ResourceIds.inspireLineLayout, null) as TextView
                tv.text = line
                binding.progressContainer.addView(tv)
            }
        }
    }

    fun hideInspireSection() {
        binding.apply {
            progressContainer.visibility = View.GONE
            bannerLayout.visibility = View.GONE
            linkText.visibility = View.GONE
            cardView.visibility = View.GONE
        }
    }

    /**
     * Changes arriving while userInteracting is false, such as text set while the profile loads,
     * do not mark the form as changed.
     */
    fun onFieldChanged() {
        if (userInteracting) {
            hasChanged = true
            updateSubmitButton()
        }
    }

    private fun showPolicyDialogAt(position: Int) {
        // The dialog language is fixed to "en" whichever position was chosen.
        val dialogLang = "en"
        val arguments = ConsentArgs(dialogLang, ConsentArgs.EntryPoint.PROFILE)
        val consentDialogBase = viewModelComponentFactory.create(
            ConsentDialogBase::class.java,
            arguments
        )

        consentDialogBase.setCallback(object : ConsentCallback {
            override fun openUrl(url: String) {
                ComponentFactory.createTrackingHelper().openUrl(activity, url)
            }

            // Approving applies the chosen language, then sets userInteracting to false and
            // dismisses the dialog stored in the field below.
            override fun onApprove() {
                binding.headerView.systemCommunicationsSpinner.setSelection(position)
                applyLanguageAt(position)
                userInteracting = false
                dialog?.dismiss()
            }

            // Declining moves the spinner back to French and leaves savedLanguage unchanged.
            override fun onDecline() {
                binding.headerView.systemCommunicationsSpinner.setSelection(0)
                userInteracting = false
                dialog?.dismiss()
            }
        })

        dialog = ConsentDialog(context, consentDialogBase).apply {
            show()
        }
    }

    private fun applyLanguageAt(position: Int) {
        // Position 0 maps to French and every other position maps to English; onUserChanged is
        // then called.
        savedLanguage = if (position == 0) Language.FRENCH else Language.ENGLISH
        onUserChanged()
    }
}
