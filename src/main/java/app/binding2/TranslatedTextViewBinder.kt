/*
 * Extends the shared text binding: it exposes the raw text as the content description and displays
 * it with a font span built from the app font.
 */
package app.binding2

import android.widget.TextView
import app.ui.binding.TextStateBinder
import app.ui.extensions.escapeSpan
import app.imagemapping.FontSpans
import app.resources4.FontIds
import textview.TextModel

open class TranslatedTextViewBinder : TextStateBinder() {

    override fun bind(view: TextView, viewModel: TextModel) {
        super.bind(view, viewModel)
        view.contentDescription = viewModel.text
        // A null text leaves the view's text null.
        view.text = viewModel.text?.escapeSpan(
            FontSpans.buildFontSpan(view.context, FontIds.fontRes)
        )
    }
}
