/*
 * Binds a Button to a CheckboxState after the base enableable step: each click flips the model's
 * on flag, and the text, visibility, enabled state and alpha are copied from the model.
 */
package app.binding2

import android.view.View
import android.widget.Button
import app.fields.CheckboxState
import app.ui.binding.EnableableViewBinder

class ButtonBinding : EnableableViewBinder<Button, CheckboxState> {
    override fun bind(view: Button, viewModel: CheckboxState) {
        super.bind(view, viewModel)

        fun toggleEnabled(owner: CheckboxState, button: View) {
            owner.on = !owner.on
        }
        view.setOnClickListener {
            toggleEnabled(viewModel, it)
        }
        view.text = viewModel.checkboxText
        view.visibility = if (viewModel.isHidden) {
            View.GONE
        } else {
            View.VISIBLE
        }
        view.isEnabled =  viewModel.isEnabled
        // Disabled buttons are dimmed to 20% opacity and enabled ones are fully opaque.
        view.alpha = if (viewModel.isEnabled) {
            1f
        } else {
            0.2f
        }
    }
}
