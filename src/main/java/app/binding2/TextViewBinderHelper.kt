/*
 * Binds a text view with ContentDescriptionBinder, so non-null models also set its content
 * description.
 */
package app.binding2

import android.widget.TextView
import textview.TextModel

object TextViewBinderHelper {

    @JvmStatic
    fun bind(
        view: TextView,
        viewModel: TextModel?
    ) {
        viewModel?.let {
            ContentDescriptionBinder().bind(view, viewModel)
        }
    }
}
