/*
 * Drives an account form made of credential fields, personal-information fields and an optional
 * language spinner. It labels and wires the fields, fills them from an EditableUserProfile,
 * validates them, and copies their text back into that profile for submission or saved state.
 * Construction runs injection first, then label binding, the subclass hooks, per-field validation
 * and the spinner, and last restores the profile and flags from a saved Bundle. Subclasses supply
 * the policy hooks (password required, email confirmation, availability check) and the
 * submit-button update that onUserChanged and loadUserProfile call. Once userInteracting is set to
 * true, a single change watcher is attached to the text fields, after which hasFieldChanges and
 * handleBack can report unsaved edits.
 */
package com.norvabex.android.account

import android.animation.LayoutTransition
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ScrollView
import androidx.activity.ComponentActivity
import app.injection8.YesNoDialog
import app.ui.list.NoOpCallbacks
import app.ui2.Account
import androidx.core.content.res.ResourcesCompat
import app.imagemapping.FontSpans
import app.imagemapping.Updatable
import app.imagemapping.SpinnerBinder.bindLabelledSpinner
import app.imagemapping.orFalse
import app.model4.AccountInfo
import app.resources4.AppScope
import app.resources4.ColorIds
import app.resources4.FontIds
import app.ids2.StyleIds
import app.di4.ResourceKey
import common.TextChecks
import app.ui.binding2.FormFieldsBinding
import app.ui.binding2.LoadingSpinnerBinding
import app.ui.binding2.PasswordFormBinding
import app.ui.extensions.setErrorState
import app.ui.extensions.markRequired
import app.ui.list.SelfRemovingTextWatcher
import app.ui3.SpinnerItemListener
import app.ui3.TextChangeWatcher
import app.util.PostalCodes
import app.account.injection.FieldBinder.applyLengthFilter
import app.account.injection.FieldBinder.bindClearErrorOnPasswordChange
import app.account.injection.FieldBinder.bindClearErrorOnTextChange
import app.account.injection.FieldBinder.bindFieldValidation
import app.account.injection.FieldBinder.bindPasswordFieldValidation
import app.account.injection.FieldBinder.isValidInput
import app.account.injection.FieldBinder.isValidPasswordInput
import app.account.injection.FieldBinder.showError
import com.dralanor.coffeeshop.util.concurrent.ThreadUtil
import app.model4.BirthDate
import app.model4.EditableUserProfile
import app.store2.MessageViewData
import i18n.Translator
import java.util.Calendar
import java.util.GregorianCalendar
import javax.inject.Inject
import passwordcheck.CheckFactory
import passwordcheck.FormField
import passwordcheck.ValidationResult
import user.profile.Language

/**
 * Base of the account forms. The nullable spinner binding lets a form run without the language
 * choice, in which case language only changes through loadUserProfile.
 */
abstract class BaseAccountFormView(
    protected val credentialsBinding: PasswordFormBinding,
    protected val personalInformationBinding: FormFieldsBinding,
    protected val accountInspireCommunicationBinding: LoadingSpinnerBinding?,
    private val scrollView: ScrollView,
    val context: Context,
    private val listener: AccountFormListener,
    private val savedInstanceState: Bundle?
) {
    /**
     * The eight text inputs that share validationTextWatcher. The two password entries are reached
     * through their editText, and the list is built before injection, so it may use only the
     * bindings.
     */
    private val textFields: List<EditText> = listOf(
        credentialsBinding.edtConfirmPassword.editText,
        credentialsBinding.edtEmail,
        credentialsBinding.edtEmailConfirmation,
        credentialsBinding.edtPassword.editText,
        personalInformationBinding.edtFirstname,
        personalInformationBinding.edtLastname,
        personalInformationBinding.edtBirthdate,
        personalInformationBinding.edtPostalCode
    )

    /**
     * Default text color, read through ResourcesCompat with no theme.
     */
    private val defaultColor: Int =
        ResourcesCompat.getColor(context.resources, ColorIds.defaultTextColor, null)

    /**
     * scheduleFocus clears this after posting its first focus request, so within one
     * validateAllFields run only the first failing field gets focus. validateAllFields sets it
     * back to true at its start.
     */
    private var focusPending: Boolean = true

    init {
        // Injection has to run here, before the init block below reads userAccountController.
        // Kotlin runs property initializers and init blocks in textual order, so moving this block
        // down would leave the lateinit fields unset when they are first read.
        AppScope.get().injectMembers(this)
    }

    @Inject
    lateinit var userAccountController: Account

    @Inject
    lateinit var stringSource: Translator

    @Inject
    lateinit var fieldValidator: CheckFactory

    /**
     * Chosen birth date, set by the picker or by loadUserProfile. It is null until one exists and
     * is checked through createAddressCheck in validateAllFields.
     */
    private var birthdate: BirthDate? = null
    /**
     * Communication language from the spinner: position 0 gives French and any other position
     * gives English.
     */
    private var language: Language? = null
    /**
     * The profile's own language, copied in by loadUserProfile and written back unchanged by
     * collectUserProfile.
     */
    protected var savedLanguage: Language? = null

    /**
     * Setting this to true attaches the shared watcher. onUserChanged also checks this flag before
     * it marks the form changed.
     */
    var userInteracting = false
        set(value) {
            field = value
            if (userInteracting) {
                attachValidationWatchers()
            }
        }

    /**
     * Null until userInteracting is first set to true, which is why hasFieldChanges reports false
     * before then.
     */
    private var validationTextWatcher: TextChangeWatcher? = null

    /**
     * When true, collectUserProfile leaves the profile's password as it was instead of reading the
     * password field.
     */
    var passwordUntouched: Boolean = false
    @JvmField
    var editableUserProfile: EditableUserProfile
    /**
     * Set whenever collectUserProfile runs, including from onSaveInstanceState, and restored from
     * the Bundle.
     */
    var hasSavedUserProfileViewData: Boolean = false
    /**
     * Set by onUserChanged, and saved and restored with the instance state.
     */
    var hasChanged: Boolean = false
    /**
     * The email the profile had when last loaded, kept across recreation in the Bundle.
     */
    var originalEmail: String? = null

    /**
     * Callbacks to the host. onEmailChanged is sent when the email field loses focus while it has
     * text and the availability check is enabled.
     */
    interface AccountFormListener {

        fun onSubmit(
            modifiedUserProfile: EditableUserProfile,
            email: String,
            password: String
        )

        fun onNextStep()

        fun onEmailChanged(email: String)
    }

    init {
        // Starts from the primary account so the hooks below have a profile to work with. A saved
        // Bundle replaces it at the end of this block.
        editableUserProfile = userAccountController.primaryAccount

        // bindFieldLabels, initViewModel and initViews run from the base constructor, so subclass
        // overrides execute before the subclass's own property initializers.
        bindFieldLabels()
        initViewModel()
        initViews()

        setupFieldValidation()

        setupLanguageSpinner()
        personalInformationBinding.edtBirthdate.setOnClickListener { showBirthdatePicker() }

        // Restoration comes last, after the views were set up from the primary account. The keys
        // must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            editableUserProfile =
                savedInstanceState.getSerializable("editableUserProfileViewData") as EditableUserProfile
            hasSavedUserProfileViewData =
                savedInstanceState.getBoolean("hasSavedUserProfileViewData")
            hasChanged = savedInstanceState.getBoolean("hasChanged")
            originalEmail = savedInstanceState.getString("originalEmail")
        }
    }

    abstract fun initViews()

    abstract fun initViewModel()

    /**
     * Binds validation to the main password field. The Updatable passed in calls
     * setupPasswordChangeListener, which hides the requirements list until the next edit.
     */
    protected fun setupPasswordValidation() {
        bindPasswordFieldValidation(
            credentialsBinding.edtPassword,
            credentialsBinding.tvPasswordError,
            FormField.PASSWORD,
            fieldValidator,
            object : Updatable {
                override fun update() {
                    setupPasswordChangeListener()
                }
            }
        )
    }

    /**
     * Hides the password requirements and registers a SelfRemovingTextWatcher on the password
     * EditText that shows them again on the next text change. validateAllFields also calls this
     * when the password fails.
     */
    private fun setupPasswordChangeListener() {
        credentialsBinding.apply {
            passwordRequirements.visibility = View.GONE
            edtPassword.editText.addTextChangedListener(object :
                SelfRemovingTextWatcher(edtPassword.editText) {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    passwordRequirements.visibility = View.VISIBLE
                }
            })
        }
    }

    private fun showBirthdatePicker() {
        // A birthdate loaded by loadUserProfile makes the field non-clickable, which keeps the
        // picker closed for it.
        if (personalInformationBinding.edtBirthdate.isClickable) {
            // Clears any earlier birthdate error before the user picks again.
            personalInformationBinding.apply {
                tvBirthdateLabel.setError(null)
                tvBirthdateError.visibility = View.GONE
                edtBirthdate.setErrorState(false)
            }

            // The default date is today minus 18 years, keeping today's month and day: with the
            // current year Y, the picker opens on Y minus 18.
            val calendar: Calendar = GregorianCalendar()
            calendar[Calendar.YEAR] = calendar[Calendar.YEAR] - 18

            var year = calendar[Calendar.YEAR]
            var month = calendar[Calendar.MONTH]
            var day = calendar[Calendar.DAY_OF_MONTH]

            // A known birthdate overrides the default. BirthDate months are 1-based while
            // DatePickerDialog uses Calendar's 0-based months, so a stored 3 opens on index 2.
            val bday = birthdate
            if (bday != null) {
                year = bday.getYear()
                month = bday.getMonth() - 1
                day = bday.getDay()
            }

            val dialog = DatePickerDialog(
                (context),
                StyleIds.datePickerDialog,
                { view, year, month, dayOfMonth ->
                    onBirthdateSet(view, year, month, dayOfMonth)
                },
                year,
                month,
                day
            )
            dialog.show()
        }
    }

    /**
     * Converts the picker's 0-based month back to 1-based, so index 2 becomes 3. It builds the
     * date through the profile, shows its formatted text and keeps it for collectUserProfile and
     * validation.
     */
    private fun onBirthdateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val birthdate = editableUserProfile.createBirthDate(dayOfMonth, month + 1, year)
        personalInformationBinding.edtBirthdate.setText(birthdate.getFormatted())
        this.birthdate = birthdate
    }

    /**
     * Open so subclasses can change labels. The email confirmation label and field are hidden when
     * the subclass disables confirmation.
     */
    open fun bindFieldLabels() {
        if (!isEmailConfirmationEnabled()) {
            credentialsBinding.tvEmailConfirmationLabel.visibility = View.GONE
            credentialsBinding.edtEmailConfirmation.visibility = View.GONE
        }
        val fontSpans = FontSpans

        // Each label is the translated hint with the required marker, styled in the label font.
        credentialsBinding.tvEmailLabel.text =
            fontSpans.buildFontSpannedText(
                context,
                stringSource.translate(ResourceKey.LOGIN_EMAIL_HINT).markRequired(),
                FontIds.labelFont
            )
        credentialsBinding.tvEmailConfirmationLabel.text =
            fontSpans.buildFontSpannedText(
                context,
                stringSource.translate(ResourceKey.LOGIN_EMAIL_CONFIRM_HINT).markRequired(),
                FontIds.labelFont
            )
        credentialsBinding.tvPasswordLabel.text =
            fontSpans.buildFontSpannedText(
                context,
                stringSource.translate(ResourceKey.LOGIN_PASSWORD_HINT).markRequired(),
                FontIds.labelFont
            )
        credentialsBinding.tvConfirmPasswordLabel.text =
            fontSpans.buildFontSpannedText(
                context,
                stringSource.translate(ResourceKey.CREATE_ACCOUNT_CONFIRM_PASSWORD).markRequired(),
                FontIds.labelFont
            )
        personalInformationBinding.tvFirstnameLabel.text =
            fontSpans.buildFontSpannedText(
                context,
                stringSource.translate(ResourceKey.CREATE_ACCOUNT_FIRSTNAME).markRequired(),
                FontIds.labelFont
            )
        personalInformationBinding.tvLastnameLabel.text =
            fontSpans.buildFontSpannedText(
                context,
                stringSource.translate(ResourceKey.CREATE_ACCOUNT_LASTNAME).markRequired(),
                FontIds.labelFont
            )
        personalInformationBinding.tvBirthdateLabel.text =
            fontSpans.buildFontSpannedText(
                context,
                stringSource.translate(ResourceKey.CREATE_ACCOUNT_BIRTHDATE).markRequired(),
                FontIds.labelFont
            )
        personalInformationBinding.tvPostalCodeLabel.text =
            fontSpans.buildFontSpannedText(
                context,
                stringSource.translate(ResourceKey.CREATE_ACCOUNT_POSTAL_CODE_NON_CANADA).markRequired(),
                FontIds.labelFont
            )
    }

    /**
     * Posted to the scroll view so the request runs after the current layout pass.
     */
    private fun scheduleFocus(view: View) {
        if (focusPending) {
            scrollView.post {
                focusChild(view)
            }
            focusPending = false
        }
    }

    /**
     * Asks the parent to give focus to the child. A ScrollView ancestor responds to
     * requestChildFocus by scrolling the child into view.
     */
    private fun focusChild(view: View) {
        val parent = view.parent
        parent.requestChildFocus(view, view)
    }

    private fun removeLayoutTransition(viewGroup: ViewGroup) {
        viewGroup.layoutTransition = null
    }

    /**
     * Null or empty text leaves the field as it was, so an empty profile value never clears what
     * the user typed.
     */
    private fun setTextIfPresent(editText: EditText?, text: String?) {
        if (!text.isNullOrEmpty() && editText != null) {
            editText.setText(text)
        }
    }

    /**
     * Ignored while userInteracting is false, so changes made before interaction starts neither
     * mark the form changed nor update the submit button.
     */
    protected fun onUserChanged() {
        if (userInteracting) {
            hasChanged = true
            updateSubmitButton()
        }
    }

    private fun attachValidationWatchers() {
        // The null check keeps one watcher per form even if userInteracting is set to true many
        // times. A second attach would add the same watcher to each field again.
        if (validationTextWatcher == null) {
            validationTextWatcher = TextChangeWatcher()
            for (editText in textFields) {
                editText.addTextChangedListener(validationTextWatcher)
            }
        }
    }

    private fun setupFieldValidation() {
        // Both email fields get the same length filter from the email check.
        applyLengthFilter(
            credentialsBinding.edtEmail,
            fieldValidator.createFieldCheck(FormField.EMAIL)
        )
        applyLengthFilter(
            credentialsBinding.edtEmailConfirmation,
            fieldValidator.createFieldCheck(FormField.EMAIL)
        )

        // On losing focus, a non-empty email goes to the host for the availability check before
        // the field's own validation shows any error.
        credentialsBinding.edtEmail.setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus && credentialsBinding.edtEmail.text.toString().length > 0 && isEmailAvailabilityCheckEnabled()) {
                listener.onEmailChanged(credentialsBinding.edtEmail.text.toString())
            }
            if (!hasFocus) {
                isValidInput(
                    credentialsBinding.edtEmail,
                    credentialsBinding.tvEmailError,
                    fieldValidator.createFieldCheck(FormField.EMAIL),
                    true
                )
            }
        })

        // The confirm field is checked against the same password rules as the main field.
        bindPasswordFieldValidation(
            credentialsBinding.edtConfirmPassword,
            credentialsBinding.tvConfirmPasswordError,
            FormField.PASSWORD,
            fieldValidator
        )

        bindFieldValidation(
            personalInformationBinding.edtFirstname,
            personalInformationBinding.tvFirstnameError,
            FormField.FIRST_NAME,
            fieldValidator
        )
        bindFieldValidation(
            personalInformationBinding.edtLastname,
            personalInformationBinding.tvLastnameError,
            FormField.LAST_NAME,
            fieldValidator
        )
        bindFieldValidation(
            personalInformationBinding.edtPostalCode,
            personalInformationBinding.tvPostalCodeError,
            FormField.POSTAL_AND_ZIP_CODE,
            fieldValidator
        )
        // Runs after bindFieldValidation, so the postal field carries both the validation binding
        // and the formatter.
        setupPostalCodeFormatter()
    }

    private fun setupLanguageSpinner() {
        // Without the binding or its spinner, no options are built and language keeps whatever
        // loadUserProfile set.
        accountInspireCommunicationBinding?.spinner?.let {
            // The option order defines the mapping used below and in loadUserProfile: French at 0,
            // English at 1.
            val options: MutableList<String?> = ArrayList()
            options.add(stringSource.translate(ResourceKey.SETTINGS_LANGUAGE_FR))
            options.add(stringSource.translate(ResourceKey.SETTINGS_LANGUAGE_EN))
            bindLabelledSpinner(
                stringSource,
                ResourceKey.CREATE_ACCOUNT_LANGUAGE_INSPIRE,
                options,
                it
            )
            it.onItemChosenListener = object : SpinnerItemListener() {
                override fun onItemChosen(
                    labelledSpinner: View,
                    adapterView: AdapterView<*>?,
                    itemView: View?,
                    position: Int,
                    id: Long
                ) {
                    // Any position other than 0 counts as English.
                    language = if (position == 0) Language.FRENCH else Language.ENGLISH
                    onUserChanged()
                }
            }
        }
    }

    /**
     * Reformats the postal code after each edit and keeps the caret after the same number of
     * letters and digits.
     */
    private fun setupPostalCodeFormatter() {
        personalInformationBinding.edtPostalCode.addTextChangedListener(
            object : TextWatcher {
                // Guards against re-entry. s.replace below fires afterTextChanged again, and that
                // call returns at once while this flag is true.
                private var formatting = false

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (formatting) return
                    formatting = true
                    val input = s?.toString().orEmpty()
                    // A null result or unchanged text leaves both the field and the caret alone.
                    val formatted = PostalCodes.formatPostalCode(input)
                    if (formatted != null && formatted != input && s != null) {
                        // Keeps the caret after the same number of letters and digits once reformatted.
                        val cursorBefore = personalInformationBinding.edtPostalCode.selectionStart
                        // selectionStart can be -1 when there is no selection, and coercing it
                        // keeps the loop within the input.
                        val caret = cursorBefore.coerceIn(0, input.length)
                        var alnumBeforeCaret = 0
                        for (i in 0 until caret) {
                            if (input[i].isLetterOrDigit()) {
                                alnumBeforeCaret++
                            }
                        }
                        var targetPos = 0
                        var seen = 0
                        // Finds the index of the next letter or digit after the counted ones.
                        // Example: input abc12 with the caret at 4 counts 4; if the formatted text
                        // is ABC 12, index 5 holds the fifth letter or digit, so the caret lands
                        // between 1 and 2 again. A caret past every letter and digit ends at the
                        // formatted length.
                        for (i in formatted.indices) {
                            if (formatted[i].isLetterOrDigit()) {
                                seen++
                                if (seen > alnumBeforeCaret) {
                                    targetPos = i
                                    break
                                }
                            }
                            targetPos = i + 1
                        }
                        // Replacing the whole Editable re-enters this watcher, which the
                        // formatting flag stops.
                        s.replace(0, s.length, formatted)
                        personalInformationBinding.edtPostalCode.setSelection(
                            targetPos.coerceIn(0, formatted.length)
                        )
                    }
                    // Reset so the next user edit is formatted.
                    formatting = false
                }
            }
        )
    }

    /**
     * False while no watcher is attached or the watcher reports no change.
     */
    fun hasFieldChanges(): Boolean = validationTextWatcher?.isChanged().orFalse()

    /**
     * Back on a modal form (BillingAddressActivity): unsaved edits are confirmed first, as on the
     * profile screen, and the activity's back runs once the user says yes. True when the form took
     * the back.
     */
    fun handleBack(): Boolean {
        // With no edits reported, false lets the caller run its normal back handling.
        if (!hasFieldChanges()) {
            return false
        }
        YesNoDialog(
            context,
            stringSource.translate(ResourceKey.CREATE_ACCOUNT_ARE_YOU_SURE_TITLE),
            stringSource.translate(ResourceKey.CREATE_ACCOUNT_ARE_YOU_SURE_TEXT),
            app.injection.ResourceIds.deleteAlertIcon,
            object : NoOpCallbacks() {
                // The context must be a ComponentActivity for this cast to hold.
                override fun onYes() {
                    (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                }
            },
        ).show()
        return true
    }

    fun onSaveInstanceState(bundle: Bundle) {
        // Collecting the profile here also sets hasSavedUserProfileViewData to true before the
        // next line writes it.
        bundle.putSerializable("editableUserProfileViewData", collectUserProfile())
        bundle.putBoolean("hasSavedUserProfileViewData", hasSavedUserProfileViewData)
        bundle.putBoolean("hasChanged", hasChanged)
        bundle.putString("originalEmail", originalEmail)
    }

    fun showFormResult(success: Boolean, errorMessage: String) {
        credentialsBinding.apply {
            val viewGroup = tvFormError.parent as ViewGroup
            // Enables animated show and hide of the error line.
            viewGroup.layoutTransition = LayoutTransition()
            if (success) {
                tvFormError.visibility = View.GONE
            } else {
                tvFormError.visibility = View.VISIBLE
                tvFormError.text = errorMessage
            }
            // The transition is removed again through ThreadUtil with 500L, so later layout
            // changes in that parent are not animated.
            ThreadUtil.runOnUiThread({
                removeLayoutTransition(viewGroup)
            }, 500L)
        }
    }

    fun resetProfile() {
        // Null makes loadUserProfile reload the primary account.
        loadUserProfile(null)
    }

    /**
     * Replaces the working profile, then pushes its values into the views and refreshes the submit
     * button.
     */
    open fun loadUserProfile(userProfileViewData: AccountInfo?) {
        if (userProfileViewData == null) {
            editableUserProfile = userAccountController.primaryAccount
        } else {
            editableUserProfile = userAccountController.toAccountInfo(userProfileViewData)
        }

        birthdate = editableUserProfile.getBirthDate()
        language = editableUserProfile.getCommunicationLanguage()
        savedLanguage = editableUserProfile.getLanguage()

        // A known birthdate is shown and the field made non-clickable, so showBirthdatePicker does
        // nothing. Without one, the field is made non-focusable and clickable, so a tap reaches
        // the picker listener.
        birthdate?.let { bday ->
            personalInformationBinding.edtBirthdate.apply {
                setText(bday.getFormatted())
                isClickable = false
            }
        } ?: run {
            personalInformationBinding.edtBirthdate.isFocusable = false
            personalInformationBinding.edtBirthdate.isClickable = true
        }
        // Same mapping as the spinner listener: only French selects 0, and a null language selects
        // 1.
        accountInspireCommunicationBinding?.spinner?.setSelection(if (language == Language.FRENCH) 0 else 1)

        // Recorded before the fields are filled.
        originalEmail = editableUserProfile.getEmail()
        setTextIfPresent(credentialsBinding.edtEmail, editableUserProfile.getEmail())
        setTextIfPresent(personalInformationBinding.edtFirstname, editableUserProfile.getFirstName())
        setTextIfPresent(personalInformationBinding.edtLastname, editableUserProfile.getLastName())
        // Formatted before display, and setText also passes through the postal-code formatter
        // watcher.
        setTextIfPresent(
            personalInformationBinding.edtPostalCode,
            PostalCodes.formatPostalCode(editableUserProfile.getPostalCode())
        )
        updateSubmitButton()
    }

    /**
     * Writes the field text into the same editableUserProfile instance and returns that instance,
     * so the caller and this view share one object.
     */
    open fun collectUserProfile(): EditableUserProfile {
        editableUserProfile.setEmail(credentialsBinding.edtEmail.text.toString())

        // A required password left empty becomes null. Otherwise the field's text is stored, which
        // can be empty when the password is optional.
        if (!passwordUntouched) {
            if (isPasswordRequired() && TextChecks.isEmpty(credentialsBinding.edtPassword.text)) {
                editableUserProfile.setPassword(null)
            } else {
                editableUserProfile.setPassword(credentialsBinding.edtPassword.text)
            }
        }

        editableUserProfile.setFirstName(personalInformationBinding.edtFirstname.text.toString())
        editableUserProfile.setLastName(personalInformationBinding.edtLastname.text.toString())

        // Without a chosen birthdate, the profile keeps its existing one.
        birthdate?.let {
            editableUserProfile.setBirthDate(it)
        }
        editableUserProfile.setCommunicationLanguage(language)
        // Spaces added by the formatter are stripped before storing.
        editableUserProfile.setPostalCode(
            personalInformationBinding.edtPostalCode.text.toString().replace(" ", "")
        )
        editableUserProfile.setLanguage(savedLanguage)

        hasSavedUserProfileViewData = true

        return editableUserProfile
    }

    // Returns true when every field passed, since focusPending is cleared by the first failing field.
    fun validateAllFields(skipPasswordValidation: Boolean = false): Boolean {
        // Reset so this run can focus its first failing field.
        focusPending = true

        val emailValidation = isValidInput(
            credentialsBinding.edtEmail,
            credentialsBinding.tvEmailError,
            fieldValidator.createFieldCheck(FormField.EMAIL)
        )
        if (!emailValidation) {
            scheduleFocus(credentialsBinding.edtEmail)
        }
        // The confirmation passes only when it passes the email check and createPhoneCheck on the
        // two email texts is valid. The message shown is that result's value, so a confirmation
        // that only fails the email check is marked in error without text.
        if (isEmailConfirmationEnabled()) {
            val emailMatchValidation = fieldValidator.createPhoneCheck(
                credentialsBinding.edtEmail.text.toString(),
                credentialsBinding.edtEmailConfirmation.text.toString()
            )
            if (!fieldValidator.createFieldCheck(FormField.EMAIL)
                    .verify(credentialsBinding.edtEmailConfirmation.text.toString()) || !emailMatchValidation.isValid
            ) {
                if (!emailMatchValidation.isValid) {
                    showError(credentialsBinding.tvEmailConfirmationError, emailMatchValidation.value)
                }
                credentialsBinding.edtEmailConfirmation.setErrorState(true)
                bindClearErrorOnTextChange(credentialsBinding.edtEmailConfirmation, credentialsBinding.tvEmailConfirmationError)
                scheduleFocus(credentialsBinding.edtEmailConfirmation)
            }
        }
        if (!skipPasswordValidation) {
            val passworder = isValidPasswordInput(
                credentialsBinding.edtPassword,
                credentialsBinding.tvPasswordError,
                fieldValidator.createFieldCheck(FormField.PASSWORD),
                !isPasswordRequired()
            )
            // A failing password hides the requirements again until the next edit and becomes a
            // focus candidate.
            if (!passworder) {
                setupPasswordChangeListener()
                scheduleFocus(credentialsBinding.edtPassword)
            }
            // The pair checks run when the password is optional or either field has text. With a
            // required password and both fields empty, only the check above reports.
            if (!isPasswordRequired() || TextChecks.isNotEmpty(credentialsBinding.edtPassword.text) || TextChecks.isNotEmpty(
                    credentialsBinding.edtConfirmPassword.text
                )
            ) {
                // createFirstNameCheck is applied to the password and its confirmation, and
                // createLastNameCheck to the email and the password.
                val passwordMatchValidation: ValidationResult = fieldValidator.createFirstNameCheck(
                    credentialsBinding.edtPassword.text, credentialsBinding.edtConfirmPassword.text
                )
                val emailMatchValidation: ValidationResult = fieldValidator.createLastNameCheck(
                    credentialsBinding.edtEmail.text.toString(), credentialsBinding.edtPassword.text
                )
                if (!fieldValidator.createFieldCheck(FormField.PASSWORD)
                        .verify(credentialsBinding.edtConfirmPassword.text) || !passwordMatchValidation.isValid || !emailMatchValidation.isValid
                ) {
                    // Only one message fits the confirm field, and the password-pair result wins
                    // over the email-and-password one. A confirm text that only fails the password
                    // rules gets the error state without a message.
                    if (!passwordMatchValidation.isValid) {
                        showError(credentialsBinding.tvConfirmPasswordError, passwordMatchValidation.value)
                    } else if (!emailMatchValidation.isValid) {
                        showError(credentialsBinding.tvConfirmPasswordError, emailMatchValidation.value)
                    }
                    credentialsBinding.edtConfirmPassword.setErrorState(true)
                    bindClearErrorOnPasswordChange(credentialsBinding.edtConfirmPassword, credentialsBinding.tvConfirmPasswordError)
                    scheduleFocus(credentialsBinding.edtConfirmPassword)
                }
            }
        }

        val on = isValidInput(
            personalInformationBinding.edtFirstname,
            personalInformationBinding.tvFirstnameError,
            fieldValidator.createFieldCheck(FormField.FIRST_NAME)
        )
        if (!on) {
            scheduleFocus(personalInformationBinding.edtFirstname)
        }
        val lastNameValidatorCheck = isValidInput(
            personalInformationBinding.edtLastname,
            personalInformationBinding.tvLastnameError,
            fieldValidator.createFieldCheck(FormField.LAST_NAME)
        )
        if (!lastNameValidatorCheck) {
            scheduleFocus(personalInformationBinding.edtLastname)
        }
        // The birthdate, which may be null, is checked by createAddressCheck, and its value
        // becomes the error text.
        val birthdateValidation: ValidationResult = fieldValidator.createAddressCheck(birthdate)
        if (!birthdateValidation.isValid) {
            showError(personalInformationBinding.tvBirthdateError, birthdateValidation.value)
            personalInformationBinding.edtBirthdate.setErrorState(true)
            scheduleFocus(personalInformationBinding.edtBirthdate)
        }

        // Same pattern as the name fields, plus an explicit error state on the postal field.
        val v2 = isValidInput(
            personalInformationBinding.edtPostalCode,
            personalInformationBinding.tvPostalCodeError,
            fieldValidator.createFieldCheck(FormField.POSTAL_AND_ZIP_CODE)
        );
        if (!v2) {
            personalInformationBinding.edtPostalCode.setErrorState(true)
            scheduleFocus(personalInformationBinding.edtPostalCode)
        }

        // Still true only if no check above called scheduleFocus.
        return focusPending
    }

    /**
     * Decides whether an empty password is stored as null, and whether the pair checks can be
     * skipped when both password fields are empty.
     */
    abstract fun isPasswordRequired(): Boolean

    abstract fun isEmailAvailabilityCheckEnabled(): Boolean

    /**
     * When false, the confirmation field and its label are hidden and its checks are skipped.
     */
    abstract fun isEmailConfirmationEnabled(): Boolean

    /**
     * Called after loadUserProfile and from onUserChanged once userInteracting is on.
     */
    abstract fun updateSubmitButton()

    abstract fun showStatus(text: String)

    abstract fun onCredentialsChanged()

    abstract fun onFormReady()

    abstract fun showMessage(messageViewData: MessageViewData)

    companion object
}
