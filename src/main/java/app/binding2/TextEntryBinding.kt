/*
 * Binds an EditText to a TextFieldPeer. The base input-type binding runs, new input filters are
 * merged with those already on the view, and the drawables are applied. An editor-action listener
 * runs returnKeyTapped and hides the keyboard for done-style keys. The model is stored before
 * super.bind so that applyInputType can read returnKeyType.
 */
package app.binding2

import android.content.Context
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import textfield.InputType
import textfield.TextFieldPeer
import app.ui.binding.EditTextBinder
import app.ui.binding.EditTextInputTypeBinder

class TextEntryBinding : EditTextInputTypeBinder() {
    private var viewModel: TextFieldPeer? = null

    public override fun bind(view: EditText, viewModel: TextFieldPeer) {
        this.viewModel = viewModel
        val previousFilters = view.filters
        super.bind(view, viewModel)
        val currentFilters = view.filters

        fun isNotDuplicateFilter(filter: InputFilter): Boolean {
            return previousFilters.containsFilterOfType(filter).not()
        }

        // Keeps only filters whose class is not already present. For example, previous [Length]
        // and current [Length, AllCaps] leave [AllCaps], giving [Length, AllCaps] after the merge;
        // the previous instance of a class is the one kept.
        val uniqueCurrentFilter =
            currentFilters.filter(::isNotDuplicateFilter)

        view.filters = previousFilters.plus(uniqueCurrentFilter)
        EditTextDrawables.applyDrawables(viewModel, view)

        view.setOnEditorActionListener { _, actionId, event ->
            if (actionId == view.imeOptions || event?.isActionDown() == true && event.isEnterKey()) {
                viewModel.returnKeyTapped?.run()
            }
            val imeActionId = EditTextBinder.imeActionIds[viewModel.returnKeyType]
            // A missing or zero mapping for returnKeyType means no done-style action, so the event
            // is not consumed.
            val isDone = imeActionId != null && imeActionId != 0
            // IME_ACTION_NEXT is not consumed, so focus can still move to the next field.
            if (actionId != EditorInfo.IME_ACTION_NEXT && isDone) {
                view.hideKeyboard()
                true
            } else {
                false
            }
        }
    }

    override fun applyInputType(view: EditText, inputType: InputType) {
        // Without a non-zero action id for the return key type, the base input-type handling is
        // used.
        val imeActionId =
            EditTextBinder.imeActionIds[viewModel?.returnKeyType]?.takeIf { it != 0 } ?: return super.applyInputType(
                view,
                inputType
            )
        // The multi-line flag followed by a raw TYPE_CLASS_TEXT keeps the field wrapping while the
        // keyboard shows the action key instead of a newline.
        if (view.inputType != android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
            view.inputType = android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        if (view.imeOptions != imeActionId) {
            view.imeOptions = imeActionId
        }
        view.setRawInputType(android.text.InputType.TYPE_CLASS_TEXT)
    }

    // True when any filter in the array has the same class as the given one.
    private fun Array<out InputFilter>.containsFilterOfType(filter: InputFilter): Boolean {
        return any { it.javaClass == filter.javaClass }
    }

    private fun View.hideKeyboard() {
        clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(windowToken, 0)
    }

    private fun KeyEvent.isActionDown(): Boolean {
        return action == KeyEvent.ACTION_DOWN
    }

    private fun KeyEvent.isEnterKey(): Boolean {
        return keyCode == KeyEvent.KEYCODE_ENTER
    }
}
