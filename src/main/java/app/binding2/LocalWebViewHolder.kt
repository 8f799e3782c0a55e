/*
 * Static entry point that skips a null TextModel and otherwise binds through a new
 * LocalWebViewBinder.
 */
package app.binding2

import com.norvabex.android.view.LocalWebView
import textview.TextModel

object LocalWebViewHolder {
    @JvmStatic
    fun bind(view: LocalWebView, viewModel: TextModel?) =
        if (viewModel != null) LocalWebViewBinder().bind(view, viewModel)
        else Unit
}
