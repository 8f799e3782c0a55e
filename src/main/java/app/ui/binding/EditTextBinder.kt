/*
 * Binds an EditText to a text field model in both directions. Model values are pushed into the
 * view, and typed text flows back through a text watcher stored as a view tag. Each bind removes
 * the old watcher first and adds a new one only after the text is set, so the binder's own setText
 * never writes back into a model.
 */
package app.ui.binding

import android.content.Context
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.task.MainThreadScheduler
import resources.ResourceIds
import textfield.InputType
import textfield.ReturnKeyType
import textfield.TextFieldPeer
import textfield.TextFieldProperties
import viewtag.ViewTags
import android.text.InputType as TextInputType

open class EditTextBinder : EnableableViewBinder<EditText, TextFieldPeer> {
    /**
     * Every change copies the whole current text into viewModel.text; typing "c" after "ab" sets
     * it to "abc".
     */
    private fun addTextWatcher(viewModel: TextFieldPeer, view: EditText) {
        val textWatcher = object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.text = view.text.toString()
            }

            override fun afterTextChanged(s: android.text.Editable?) {}
        }
        // Kept as a view tag so the watcher can be removed on the next bind.
        ViewTags.setTag(view, textWatcher, ResourceIds.resourceId)
        view.addTextChangedListener(textWatcher)
    }

    /**
     * Detaches the watcher the last bind stored; if the tag lookup yields null, nothing is
     * removed.
     */
    private fun removeTextWatcher(view: EditText) {
        val textWatcher = ViewTags.getTag(view, ResourceIds.resourceId) as android.text.TextWatcher?
        textWatcher?.let { view.removeTextChangedListener(it) }
    }

    /**
     * Clearing focus also fires the focus listener set in bind, so focusLost runs before the
     * keyboard is hidden.
     */
    private fun hideKeyboard(view: View) {
        view.clearFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun bind(view: EditText, viewModel: TextFieldPeer) {
        EnableableViewBinder.EnabledBinding.applyEnabled(this, view, viewModel)

        // Removed before any view update so the setText below does not copy text into the model,
        // and so a recycled view stops writing into its previous model.
        removeTextWatcher(view)

        // A null color, a null length or an unmapped return key leaves the view's current setting
        // in place.
        viewModel.textColor?.let { textColor ->
            if (view.currentTextColor != textColor.value) {
                view.setTextColor(textColor.value)
            }
        }

        if (view.hint != viewModel.placeholderText) {
            view.hint = viewModel.placeholderText
        }

        // Assigning filters replaces every filter the view had with this single length limit.
        viewModel.maximumLength?.let { maximumLength ->
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maximumLength))
            if (view.filters?.contentEquals(filters) == false) {
                view.filters = filters
            }
        }

        // Each input type the subscription delivers goes to applyInputType, which subclasses may
        // override.
        viewModel.observeValue(TextFieldProperties.INPUT_TYPE_PROPERTY)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribeOn { _, inputType ->
                applyInputType(view, inputType)
            }

        imeActionIds[viewModel.returnKeyType]?.let { actionId ->
            if (view.imeOptions != actionId) {
                view.imeOptions = actionId
            }
        }

        // Replaces any earlier focus listener; null callbacks make focus changes a no-op for the
        // model.
        view.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.focusGained?.run()
            } else {
                viewModel.focusLost?.run()
            }
        }

        // Both drawables are always reset, so a null resolver or image clears the earlier start or
        // end drawable.
        val startDrawable = ImageResolverHolder.instance?.loadDrawable(view.context, viewModel.startImage)
        val endDrawable = ImageResolverHolder.instance?.loadDrawable(view.context, viewModel.endImage)
        view.setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, endDrawable, null)

        // The return callback runs when the action matches imeOptions or on a hardware Enter
        // key-down. For NEXT the listener returns false, so the framework moves focus and the
        // keyboard stays up. Any other action hides the keyboard and is consumed: with DONE,
        // tapping Done runs returnKeyTapped, then clears focus.
        view.setOnEditorActionListener { _, actionId, event ->
            if (actionId == view.imeOptions || event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                viewModel.returnKeyTapped?.run()
            }
            if (actionId != EditorInfo.IME_ACTION_NEXT) {
                hideKeyboard(view)
            }
            actionId != EditorInfo.IME_ACTION_NEXT
        }

        // Text is replaced only when it differs, and the cursor then moves after the last
        // character.
        if (view.text.toString() != viewModel.text) {
            view.setText(viewModel.text)
            view.setSelection(view.text.length)
        }

        addTextWatcher(viewModel, view)
    }

    /**
     * Input types with no entry in inputTypeFlags leave the current input type unchanged.
     */
    open fun applyInputType(view: EditText, inputType: InputType) {
        val fieldInputType = inputTypeFlags[inputType] ?: return

        if (view.inputType != fieldInputType) {
            // Setting inputType can swap the typeface, as password variations do, so the current
            // one is saved and restored.
            val tf = view.typeface
            view.inputType = fieldInputType
            // A focused field keeps its cursor at the end of the text after the type change.
            if (view.hasFocus()) {
                view.setSelection(view.text.length)
            }
            view.typeface = tf
        }
    }

    companion object {
        val imeActionIds = mapOf(
            ReturnKeyType.DEFAULT to EditorInfo.IME_ACTION_UNSPECIFIED,
            ReturnKeyType.GO to EditorInfo.IME_ACTION_GO,
            ReturnKeyType.SEARCH to EditorInfo.IME_ACTION_SEARCH,
            ReturnKeyType.DONE to EditorInfo.IME_ACTION_DONE,
            ReturnKeyType.NEXT to EditorInfo.IME_ACTION_NEXT
        )
        /**
         * Some model types share flags: DEFAULT, USERNAME and PASSWORD_VISIBLE all give plain
         * text, and EMAIL equals EMAIL_USERNAME.
         */
        private val inputTypeFlags = mapOf(
            InputType.DEFAULT to TextInputType.TYPE_CLASS_TEXT,
            InputType.EMAIL to (TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
            InputType.EMAIL_USERNAME to (TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
            InputType.NUMBER to TextInputType.TYPE_CLASS_NUMBER,
            InputType.NUMBER_AND_DECIMALS to (TextInputType.TYPE_CLASS_NUMBER or TextInputType.TYPE_NUMBER_FLAG_DECIMAL),
            InputType.NUMBER_PASSWORD to (TextInputType.TYPE_CLASS_NUMBER or TextInputType.TYPE_NUMBER_VARIATION_PASSWORD),
            InputType.PASSWORD to (TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_PASSWORD),
            InputType.PASSWORD_VISIBLE to TextInputType.TYPE_CLASS_TEXT,
            InputType.PERSON_NAME to (TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_FLAG_CAP_WORDS or TextInputType.TYPE_TEXT_VARIATION_PERSON_NAME),
            InputType.TEXT_CAP_WORDS to (TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_FLAG_CAP_WORDS),
            InputType.TEXT_ALL_CAPS to (TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_FLAG_CAP_CHARACTERS),
            InputType.USERNAME to TextInputType.TYPE_CLASS_TEXT
        )
    }
}
