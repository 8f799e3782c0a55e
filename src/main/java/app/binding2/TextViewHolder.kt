/*
 * Static entry point that binds a non-null TextModel to a TextView through
 * TranslatedTextViewBinder.
 */
package app.binding2

import android.widget.TextView
import textview.TextModel

object TextViewHolder {
    @JvmStatic
    fun bind(view: TextView, viewModel: TextModel?) =
        if (viewModel != null) TranslatedTextViewBinder().bind(view, viewModel)
        else Unit
}
