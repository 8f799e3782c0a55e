/*
 * Runs the base EditText binding, then applies the drawables and background that depend on the
 * field's status from EditTextDrawables.
 */
package app.binding2

import android.widget.EditText
import textfield.TextFieldPeer
import app.ui.binding.EditTextBinder

class PlainEditTextBinding : EditTextBinder() {
    override fun bind(view: EditText, viewModel: TextFieldPeer) {
        super.bind(view, viewModel)
        EditTextDrawables.applyDrawables(viewModel, view)
    }
}
