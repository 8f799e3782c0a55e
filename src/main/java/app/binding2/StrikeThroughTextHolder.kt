/*
 * Static entry point that ignores a null TextModel and otherwise binds it through a new
 * StrikeThroughTextBinder.
 */
package app.binding2

import com.norvabex.android.view.StrikeThroughTextView
import textview.TextModel

object StrikeThroughTextHolder {
    @JvmStatic
    fun bind(view: StrikeThroughTextView, viewModel: TextModel?) =
        if (viewModel != null) StrikeThroughTextBinder().bind(view, viewModel)
        else Unit
}
