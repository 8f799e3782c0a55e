/*
 * Binds a TextView to a StyledTextButtonModel by applying the generic item binding and the text
 * helper, then wiring tap as the click action and the background colour when set.
 */
package app.binding2

import android.widget.TextView
import app.ui.form.StyledTextButtonModel

object TextViewBinding {
    @JvmStatic
    fun bind(view: TextView, viewModel: StyledTextButtonModel?) {
        viewModel?.let { model ->
            ViewBinding.bind(view, model)
            TextViewBinderHelper.bind(view, model)
            model.tap?.let { action ->
                view.setOnClickListener {
                    action.run()
                }
            }
            // The button colour is applied as the view background.
            model.backgroundColor?.let {
                view.setBackgroundColor(it.value)
            }
        }
    }
}
