/*
 * Binds a checkbox to a CheckboxState after the enableable base binding: text, checked state,
 * visibility and a dimmed look when disabled. Clicks flip the model's on flag.
 */
package app.binding2

import android.view.View
import android.widget.CheckBox
import app.ui.binding.EnableableViewBinder
import app.fields.CheckboxState

open class CheckBoxBinder : EnableableViewBinder<CheckBox, CheckboxState> {
    override fun bind(view: CheckBox, viewModel: CheckboxState) {
        super.bind(view, viewModel)
        view.setOnClickListener { toggle(viewModel) }
        view.text = viewModel.checkboxText
        view.isChecked = viewModel.on
        view.visibility = if (viewModel.isHidden) View.GONE else View.VISIBLE
        view.isEnabled = viewModel.isEnabled
        view.alpha = if (viewModel.isEnabled) 1.0f else 0.2f
    }

    /**
     * The checkbox toggles itself on click; this only keeps the model's flag in step.
     */
    private fun toggle(viewModel: CheckboxState) {
        viewModel.on = !viewModel.on
    }
}
