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

class PasswordEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = InputFieldBinding.inflate(LayoutInflater.from(context), this, true)
    private val linkedFields = mutableSetOf<PasswordEditText>()
    private val focusChangeListeners = mutableListOf<OnFocusChangeListener>()

    var text: String
        get() = binding.passwordField.text.toString()
        set(value) {
            binding.passwordField.setText(value)
        }

    val editText: TextInputEditText
        get() = binding.passwordField

    init {
        binding.toggleIcon.setOnClickListener {
            togglePasswordVisibility()
            // Linking is one-way: this icon toggles the linked fields, but their icons do not
            // toggle this one unless linked back.
            linkedFields.forEach { it.togglePasswordVisibility() }
        }

        addFocusChangeListener { v, hasFocus ->
            binding.toggleIcon.isActivated = hasFocus
        }

        // The field keeps this single listener. Others must register through
        // addFocusChangeListener, because setting one on editText directly would replace it.
        binding.passwordField.setOnFocusChangeListener { v, hasFocus ->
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
        // The icon is selected when the field is about to show the password, that is, while the
        // current type is not 144.
        binding.toggleIcon.isSelected = binding.passwordField.inputType != 144

        val hide = binding.passwordField.inputType == 144
        // The cursor position is captured before the input type changes and put back after it.
        val position = binding.passwordField.selectionStart
        // 0x81 is 129 and 0x90 is 144, so this switches between the hidden and visible types.
        binding.passwordField.inputType = if (hide) 0x00000081 else 0x00000090
        binding.passwordField.setSelection(position)
    }

    fun setErrorState(hasError: Boolean) {
        var icon: Drawable? = null
        var backgroundRes = 0
        var imageRes = 0

        if (hasError) {
            icon = context.resDrawable(ResourceIdsA.errorDrawable)
            backgroundRes = ResourceIdsA.errorBackground
            imageRes = ResourceIdsA.errorIcon
        } else {
            backgroundRes = ResourceIdsA.normalBackground
            imageRes = ResourceIdsA.normalIcon
        }

        binding.container.setBackgroundResource(backgroundRes)
        binding.toggleIcon.setImageResource(imageRes)
        // With no error the icon stays null, which clears the end drawable.
        binding.passwordField.setCompoundDrawableEnd(icon)
    }

    fun setAsPasswordField(isPasswordField: Boolean) {
        if (isPasswordField) {
            binding.toggleIcon.visibility = VISIBLE
        } else {
            binding.container.setBackgroundResource(ResourceIdsA.nonPasswordBackground)
            binding.toggleIcon.visibility = GONE
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.container.isEnabled = enabled
        binding.passwordField.isEnabled = enabled
        binding.toggleIcon.isEnabled = enabled
    }
}
