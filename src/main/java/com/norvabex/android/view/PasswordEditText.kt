/*
 * A framed text input that can work as a password field. Its button switches the inner edit text
 * between the visible and hidden password input types, and every linked field switches too. Focus
 * changes on the inner edit text go out to a list of listeners; the first of these marks the
 * button activated while the field has focus. The error and plain modes change the container
 * background, the button image and the trailing icon.
 */
package com.norvabex.android.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding2.InputFieldBinding
import com.google.android.material.textfield.TextInputEditText
import com.dralanor.coffeeshop.extensions.resDrawable
import extensions.setCompoundDrawableEnd
import app.resources4.ResourceIdsA
import com.norvabex.android.R

class PasswordEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = InputFieldBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Fields switched along with this one when its button is clicked. Being a set, linking the
     * same view twice adds nothing, and the link runs one way only.
     */
    private val linkedFields = mutableSetOf<PasswordEditText>()
    private val focusChangeListeners = mutableListOf<OnFocusChangeListener>()

    var text: String
        get() = binding.inputText.text.toString()
        set(value) {
            binding.inputText.setText(value)
        }

    val editText: TextInputEditText
        get() = binding.inputText

    init {
        binding.clearButton.setOnClickListener {
            togglePasswordVisibility()
            // Each linked field switches based on its own current input type, not on the type this
            // field now has.
            linkedFields.forEach { it.togglePasswordVisibility() }
        }

        addFocusChangeListener { v, hasFocus ->
            binding.clearButton.isActivated = hasFocus
        }

        // This is the only listener on the inner edit text, and it calls the registered listeners
        // in the order they were added. Calling setOnFocusChangeListener on editText directly
        // would replace this dispatcher.
        binding.inputText.setOnFocusChangeListener { v, hasFocus ->
            focusChangeListeners.forEach { it.onFocusChange(v, hasFocus) }
        }
    }

    fun linkPasswordFields(vararg views: PasswordEditText) {
        linkedFields.addAll(views)
    }

    fun addFocusChangeListener(listener: OnFocusChangeListener) {
        focusChangeListeners.add(listener)
    }

    // 144 is a visible password text field, 129 a hidden password text field
    private fun togglePasswordVisibility() {
        // The button is selected exactly when the current type is not 144, which is when the field
        // is about to become visible.
        binding.clearButton.isSelected = binding.inputText.inputType != 144

        val hide = binding.inputText.inputType == 144
        val position = binding.inputText.selectionStart
        // 0x81 is 129 and 0x90 is 144. Any type other than 144, including the field's starting
        // type, becomes visible.
        binding.inputText.inputType = if (hide) 0x00000081 else 0x00000090
        // Changing the input type can move the cursor, so the saved position is put back; a cursor
        // at 5 stays at 5.
        binding.inputText.setSelection(position)
    }

    fun setErrorState(hasError: Boolean) {
        var icon: Drawable? = null
        var backgroundRes = 0
        var imageRes = 0

        // The non-error branch also sets the password background, so calling this after
        // setAsPasswordField(false) replaces the plain text background. A null icon clears the
        // trailing drawable.
        if (hasError) {
            icon = context.resDrawable(R.drawable.password_error_end)
            backgroundRes = R.drawable.password_field_error_background
            imageRes = R.drawable.password_toggle_error
        } else {
            backgroundRes = R.drawable.password_field_background
            imageRes = R.drawable.password_toggle
        }

        binding.container.setBackgroundResource(backgroundRes)
        binding.clearButton.setImageResource(imageRes)
        binding.inputText.setCompoundDrawableEnd(icon)
    }

    fun setAsPasswordField(isPasswordField: Boolean) {
        if (isPasswordField) {
            binding.clearButton.visibility = VISIBLE
        } else {
            // Only the false case changes the background. True just shows the button and keeps
            // whatever background is already set.
            binding.container.setBackgroundResource(R.drawable.text_field_background)
            binding.clearButton.visibility = GONE
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.container.isEnabled = enabled
        binding.inputText.isEnabled = enabled
        binding.clearButton.isEnabled = enabled
    }
}
