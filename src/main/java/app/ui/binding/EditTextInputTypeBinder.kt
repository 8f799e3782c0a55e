/*
 * Variant of EditTextBinder whose input type is fixed to multi-line text, ignoring the observed
 * input type. It writes only when the value differs.
 */
package app.ui.binding

import android.widget.EditText
import textfield.InputType
import android.text.InputType as TextInputType

open class EditTextInputTypeBinder : EditTextBinder() {
    // Always multi-line text, whatever input type the model asks for.
    override fun applyInputType(view: EditText, inputType: InputType) {
        if (view.inputType != (TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_FLAG_MULTI_LINE)) {
            view.inputType = TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
    }
}
