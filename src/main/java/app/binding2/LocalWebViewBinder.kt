/*
 * Applies the hideable base binding to a local web view, then copies the model's text into it.
 */
package app.binding2

import app.ui.binding.HideableViewBinder
import com.norvabex.android.view.LocalWebView
import textview.TextModel

open class LocalWebViewBinder : HideableViewBinder<LocalWebView, TextModel> {
    override fun bind(view: LocalWebView, viewModel: TextModel) {
        super.bind(view, viewModel)

        view.text = viewModel.text
    }
}
