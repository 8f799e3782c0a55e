/*
 * Applies the hideable base binding, copies the model's text, and recolors the view only when the
 * model carries a text color.
 */
package app.binding2

import app.ui.binding.HideableViewBinder
import com.norvabex.android.view.StrikeThroughTextView
import textview.TextModel

open class StrikeThroughTextBinder : HideableViewBinder<StrikeThroughTextView, TextModel> {
    override fun bind(view: StrikeThroughTextView, viewModel: TextModel) {
        super.bind(view, viewModel)

        view.text = viewModel.text

        viewModel.textColor?.let {
            view.setTextColor(it.value)
        }
    }
}
