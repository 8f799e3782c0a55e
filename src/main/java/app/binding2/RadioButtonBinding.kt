/*
 * Two-way binding between a RadioButton's checked state and ToggleState.on.
 */
package app.binding2

import android.widget.RadioButton
import app.toggle.ToggleState
import app.ui.binding.EnableableViewBinder

class RadioButtonBinding : EnableableViewBinder<RadioButton, ToggleState> {
    override fun bind(view: RadioButton, viewModel: ToggleState) {
        super.bind(view, viewModel)
        // Detaching the listener first keeps the isChecked update from the model from being sent
        // back into setOn.
        view.setOnCheckedChangeListener(null)
        view.isChecked = viewModel.on
        view.setOnCheckedChangeListener { _, value -> viewModel.setOn(value) }
    }
}
