/*
 * Binds hidden state, text and an optional text color; a null color keeps the view's current one.
 */
package app.ui.binding

import android.widget.TextView
import textview.TextModel

open class TextStateBinder : HideableViewBinder<TextView, TextModel> {
    override fun bind(view: TextView, viewModel: TextModel) {
        HideableViewBinder.HiddenBinding.applyHidden(this, view, viewModel)

        view.text = viewModel.text
        viewModel.textColor?.let { textColor ->
            view.setTextColor(textColor.value)
        }
    }
}
