/*
 * Validates form fields when they lose focus and shows the result. A CheckFactory builds a
 * CredentialVerifier for each FormField, and validateField checks the text against it. On failure
 * it shows the verifier's message, marks the field as in error and attaches a text watcher that
 * clears that state on the next edit. Plain EditText and PasswordEditText go through the same
 * validateField path; the password variants read the wrapper's inner editText but set error state
 * on the wrapper. The object holds no state of its own; its behaviour lives in listeners attached
 * to the views.
 */
package app.account.injection

import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.imagemapping.Updatable
import app.ui.extensions.setErrorState
import app.ui.list.SelfRemovingTextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.norvabex.android.view.PasswordEditText
import passwordcheck.CheckFactory
import passwordcheck.CredentialVerifier
import passwordcheck.FormField

/**
 * Utility singleton responsible for wiring up form field bindings, including
 * focus-change validation, error rendering, and clear-on-edit behaviour.
 */
object FieldBinder {

    // ---------------------------------------------------------------------------
    // Public bind functions
    // ---------------------------------------------------------------------------

    /**
     * Clears the error state on [editText] whenever the user edits the text,
     * then hides [errorTextView].
     */
    @JvmStatic
    fun bindClearErrorOnTextChange(
        editText: EditText,
        errorTextView: TextView?
    ) {
        // A new watcher is added on each call, and validateField calls this every time a field
        // fails validation.
        editText.addTextChangedListener(object :
            SelfRemovingTextWatcher(editText) {
            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Any edit, including deleting text, clears the error look at once, before the
                // field is checked again on its next focus loss.
                editText.setErrorState(false)
                errorTextView?.visibility = View.GONE
            }
        })
    }

    /**
     * Clears the error state on [passwordEditText] whenever the user edits the text,
     * then hides [errorTextView].
     */
    @JvmStatic
    fun bindClearErrorOnPasswordChange(
        passwordEditText: PasswordEditText,
        errorTextView: TextView?
    ) {
        // Both names refer to the same inner editText: the watcher listens to the inner field,
        // while the error state is cleared on the PasswordEditText wrapper.
        val passwordCustomEditText: TextInputEditText = passwordEditText.editText
        val textInputEditText: TextInputEditText = passwordEditText.editText
        passwordCustomEditText.addTextChangedListener(object :
            SelfRemovingTextWatcher(textInputEditText) {
            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                passwordEditText.setErrorState(false)
                errorTextView?.visibility = View.GONE
            }
        })
    }

    /**
     * Attaches a focus-change listener + max-length filter to [editText] that
     * triggers field validation on focus loss and notifies [listener] when the value is invalid.
     */
    @JvmStatic
    fun bindFieldValidation(
        editText: EditText,
        errorLabel: TextView?,
        format: FormField,
        fieldValidator: CheckFactory,
        listener: Updatable? = null
    ) {
        // This verifier only sizes the length filter; the focus handler builds a fresh one from
        // the factory on every focus loss.
        val formField = fieldValidator.createFieldCheck(format)
        applyLengthFilter(editText, formField)
        // setOnFocusChangeListener replaces any focus listener already on the field, so binding
        // twice keeps only the last one.
        editText.setOnFocusChangeListener { v, hasFocus ->
            onEditTextFocusChanged(
                editText,
                errorLabel,
                fieldValidator,
                format,
                listener,
                v,
                hasFocus
            )
        }
    }

    /**
     * Similar to [bindFieldValidation] but operates on a [PasswordEditText].
     */
    @JvmStatic
    fun bindPasswordFieldValidation(
        passwordEditText: PasswordEditText,
        errorLabel: TextView?,
        format: FormField,
        fieldValidator: CheckFactory,
        listener: Updatable? = null
    ) {
        val textInputEditText: TextInputEditText = passwordEditText.editText
        val formField = fieldValidator.createFieldCheck(format)
        applyLengthFilter(textInputEditText, formField)
        passwordEditText.addFocusChangeListener { v, hasFocus ->
            onPasswordFocusChanged(
                passwordEditText,
                errorLabel,
                fieldValidator,
                format,
                listener,
                v,
                hasFocus
            )
        }
    }

    // ---------------------------------------------------------------------------
    // Internal focus-change handlers
    // ---------------------------------------------------------------------------

    private fun onEditTextFocusChanged(
        textInputEditText: EditText,
        errorTextView: TextView?,
        checkFactory: CheckFactory,
        field: FormField,
        updatable: Updatable?,
        view: View,
        hasFocus: Boolean
    ) {
        // Validation runs only when focus leaves the field, and with allowEmpty true, so leaving a
        // field blank is never flagged here.
        if (!hasFocus) {
            val formField = checkFactory.createFieldCheck(field)
            val validInput = isValidInput(textInputEditText, errorTextView, formField, true)
            // The Updatable is notified only on failure; a valid value or a null listener triggers
            // nothing.
            if (!validInput && updatable != null) {
                updatable.update()
            }
        }
    }

    private fun onPasswordFocusChanged(
        passwordEditText: PasswordEditText,
        errorTextView: TextView?,
        checkFactory: CheckFactory,
        field: FormField,
        updatable: Updatable?,
        v: View,
        hasFocus: Boolean
    ) {
        // Same flow as the EditText handler, but the text is read from the wrapper's inner
        // editText and the error state goes on the wrapper itself.
        if (!hasFocus) {
            val formField = checkFactory.createFieldCheck(field)
            val validPassword = isValidPasswordInput(passwordEditText, errorTextView, formField, true)
            if (!validPassword && updatable != null) {
                updatable.update()
            }
        }
    }

    // ---------------------------------------------------------------------------
    // Helper utilities
    // ---------------------------------------------------------------------------

    /** Sets [errorMessage] into [errorLabel] and makes it visible, if the message is non-empty. */
    @JvmStatic
    fun showError(errorLabel: TextView, errorMessage: String) {
        // An empty message leaves the label untouched; this method never hides a label that is
        // already visible.
        if (errorMessage.isNotEmpty()) {
            errorLabel.text = errorMessage
            errorLabel.visibility = View.VISIBLE
        }
    }

    /** Applies a max-length [InputFilter] to [editText] based on [fieldFormat]. */
    @JvmStatic
    fun applyLengthFilter(editText: EditText, fieldFormat: CredentialVerifier) {
        // setFilters replaces any filters already on the field with this single LengthFilter,
        // whose cap comes from minimumLength.
        editText.setFilters(arrayOf(InputFilter.LengthFilter(fieldFormat.minimumLength)))
    }

    /**
     * Shared check for both field kinds: passwordEditText is non-null only for password fields and
     * decides which view gets the error state and the clear-on-edit watcher, while
     * textInputEditText is always the field whose text is read.
     */
    private fun validateField(
        passwordEditText: PasswordEditText?,
        textInputEditText: EditText,
        errorTextView: TextView?,
        formField: CredentialVerifier,
        allowEmpty: Boolean
    ): Boolean {
        val textInputText = textInputEditText.text.toString()
        var validInput: Boolean = formField.verify(textInputText)
        // The empty-text exemption applies only after verify fails: with allowEmpty true, text ""
        // returns true whatever verify says, while "ab" that fails verify still fails.
        if (!validInput && allowEmpty) {
            val editableText: Editable? = textInputEditText.text
            val data: CharSequence? = editableText?.toString()
            // A null Editable is treated as empty text.
            val text: CharSequence = data ?: ""
            if (text.isEmpty()) validInput = true
        }
        if (!validInput) {
            val errorMessage = formField.getValue()
            // The message is shown only when getValue is non-empty and a label exists; the field
            // gets the error state either way.
            if (!errorMessage.isNullOrEmpty() && errorTextView != null) {
                showError(errorTextView, formField.getValue())
            }
            if (passwordEditText != null) {
                passwordEditText.setErrorState(true)
                bindClearErrorOnPasswordChange(passwordEditText, errorTextView)
            } else {
                textInputEditText.setErrorState(true)
                bindClearErrorOnTextChange(textInputEditText, errorTextView)
            }
            return false
        }
        return true
    }

    /**
     * Validates the text in [editText] against [fieldFormat]. Sets the error
     * state on failure. Returns `true` when valid.
     */
    @JvmStatic
    fun isValidInput(
        editText: EditText,
        errorLabel: TextView?,
        fieldFormat: CredentialVerifier,
        allowEmptyValue: Boolean = false
    ): Boolean {
        // With the default allowEmptyValue of false, empty text passes only if verify accepts it.
        return validateField(
            null,
            editText,
            errorLabel,
            fieldFormat,
            allowEmptyValue
        )
    }

    /**
     * Validates [passwordEditText] against [fieldFormat]. Returns `true` when valid.
     */
    @JvmStatic
    fun isValidPasswordInput(
        passwordEditText: PasswordEditText,
        errorLabel: TextView?,
        fieldFormat: CredentialVerifier,
        allowEmptyValue: Boolean
    ): Boolean {
        // Reads the wrapper's inner editText but passes the wrapper too, so the wrapper's own
        // error state is the one set.
        return validateField(
            passwordEditText,
            passwordEditText.editText,
            errorLabel,
            fieldFormat,
            allowEmptyValue
        )
    }
}
