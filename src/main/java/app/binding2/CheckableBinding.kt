/*
 * Static entry points for selectable views: bindClickable makes a click on a ViewGroup set the
 * ToggleState on, and bindRadioButton delegates to RadioButtonBinding; both skip null models.
 */
package app.binding2

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.toggle.ToggleState

object CheckableBinding {
    @JvmStatic
    fun bindClickable(view: ViewGroup, viewModel: ToggleState?) {
        viewModel?.let {
            view.setOnClickListener(null)
            view.setOnClickListener {
                fun onClickSelect(view: ToggleState, button: View) {
                    // A click only ever sets on to true, never back to false.
                    view.on = true
                }
                onClickSelect(viewModel, it)
            }
        }
    }

    @JvmStatic
    fun bindRadioButton(view: RadioButton, viewModel: ToggleState?) {
        viewModel?.let {
            RadioButtonBinding().bind(view, it)
        }
    }
}
