/*
 * Extends the text state binding so the view's content description follows the model's text.
 */
package app.binding2

import android.widget.TextView
import app.ui.binding.TextStateBinder
import textview.TextModel

open class ContentDescriptionBinder : TextStateBinder() {

    override fun bind(view: TextView, viewModel: TextModel) {
        super.bind(view, viewModel)
        view.contentDescription = viewModel.text
    }
}
