/*
 * Drives the change-password form bound to ActivityBindingBase. The init block injects
 * dependencies, sets up the toolbar and texts, links the three password fields, and wires the
 * submit triggers. submit() checks two fields locally and then hands the passwords to the
 * listener. The activity reports back through showSuccess() or showError(). After success, the
 * successShown flag turns the same button into a close action.
 */
package com.norvabex.android.login

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import app.resources4.AppScope
import app.ui.binding2.ActivityBindingBase
import com.dralanor.coffeeshop.util.view.ViewHelper
import app.account.injection.FieldBinder
import i18n.Translator
import javax.inject.Inject
import passwordcheck.CheckFactory
import passwordcheck.FormField
import app.di4.ResourceKey

class CreateNewPasswordViewController(binding: ActivityBindingBase, private val activity: AppCompatActivity, private val createNewPasswordViewControllerListener: CreateNewPasswordViewControllerListener) {

    @Inject
    lateinit var stringSource: Translator

    @Inject
    lateinit var fieldValidator: CheckFactory

    private val binding: ActivityBindingBase = binding
    private var successShown = false

    init {
        // Must run first: stringSource and fieldValidator are lateinit and are read by
        // setupToolbar and the text setup below.
        AppScope.get().injectMembers(this)
        setupToolbar()
        binding.actionButton.setDefaultState(stringSource.translate(ResourceKey.PROFILE_SAVE))
        binding.helperTextView.text = stringSource.translate(ResourceKey.CREATE_NEW_PASSWORD_CURRENT_PASSWORD_HINT)
        binding.secondaryTextView.text = stringSource.translate(ResourceKey.LOGIN_NEW_PASSWORD_HINT)
        binding.newPasswordLabel.text = stringSource.translate(ResourceKey.LOGIN_PASSWORD_HINT)
        // Only the GO and DONE IME actions submit and consume the event. Any other action returns
        // false so the default handling runs.
        binding.newPasswordInput.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
                true
            } else {
                false
            }
        }
        FieldBinder.bindFieldValidation(binding.passwordInput.editText, null, FormField.PASSWORD, fieldValidator)
        linkPasswordFields()
        // These success-state views stay hidden until showSuccess() makes them visible.
        binding.iconView.visibility = View.GONE
        binding.detailTextView.visibility = View.GONE
        binding.messageView.visibility = View.GONE
        binding.actionButton.setOnClickListener {
            submit()
        }
    }

    /**
     * Links each of the three inputs to the other two.
     */
    private fun linkPasswordFields() {
        binding.confirmPasswordInput.linkPasswordFields(binding.passwordInput, binding.newPasswordInput)

        binding.passwordInput.linkPasswordFields(binding.confirmPasswordInput, binding.newPasswordInput)

        binding.newPasswordInput.linkPasswordFields(binding.confirmPasswordInput, binding.passwordInput)
    }

    /**
     * Passing false restores the translated save label, which also clears the loading state.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.actionButton.setLoadingState()
        } else {
            binding.actionButton.setDefaultState(stringSource.translate(ResourceKey.PROFILE_SAVE))
        }
    }

    fun setupToolbar() {
        binding.toolbarView.title = stringSource.translate(ResourceKey.LOGIN_CHANGE_PASSWORD_TITLE)
        activity.setSupportActionBar(binding.toolbarView)
        val actionBar = activity.getSupportActionBar()
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun submit() {
        // After showSuccess() the button shows the close label, so pressing it closes the screen
        // instead of sending the request again.
        if (successShown) {
            createNewPasswordViewControllerListener.closeScreen()
        } else {
            setLoading(true)
            // The current password is read from confirmPasswordInput, the new one from
            // passwordInput, and its confirmation from newPasswordInput.
            val oldPassword: String = binding.confirmPasswordInput.text
            val newPassword: String = binding.passwordInput.text
            val confirmPassword: String = binding.newPasswordInput.text

            // Only the new password and its confirmation are checked here. The current password is
            // not checked on this side.
            val validation = fieldValidator.createFirstNameCheck(newPassword, confirmPassword)

            if (!validation.isValid()) {
                // If the check fails, its value is shown on labelTextView and the button leaves
                // loading, so the user can retry.
                FieldBinder.showError(binding.labelTextView, validation.value)
                setLoading(false)
            } else {
                // The button stays in loading until the activity calls showSuccess() or
                // showError().
                createNewPasswordViewControllerListener.changePassword(oldPassword, newPassword)
            }
        }
    }

    /**
     * Shows the message in the animated titleView and re-enables the button so the form can be
     * sent again.
     */
    fun showError(message: String) {
        binding.titleView.setText(message)
        ViewHelper.setVisibilityAnimated(binding.titleView, true)
        setLoading(false)
    }

    fun showSuccess() {
        // Sets the flag that makes the next submit() close the screen.
        successShown = true
        binding.actionButton.setDefaultState(stringSource.translate(ResourceKey.BUTTON_CLOSE))
        // Hides the form and shows the three views that init hid.
        binding.containerLayout.visibility = View.GONE
        binding.iconView.visibility = View.VISIBLE
        binding.detailTextView.visibility = View.VISIBLE
        binding.messageView.visibility = View.VISIBLE
    }

    interface CreateNewPasswordViewControllerListener {
        fun closeScreen()
        fun changePassword(password: String, passwordNew: String)
    }
}
