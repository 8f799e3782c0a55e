/*
 * Binds an underlined text view with a new binder, and only when the row model is non-null.
 */
package app.binding2

import app.row.RowModel
import com.dralanor.coffeeshop.view.UnderlinedTextView

object UnderlinedTextBinderHelper {

    @JvmStatic
    fun bind(view: UnderlinedTextView, viewModel: RowModel?) {
        viewModel?.let {
            UnderlinedTextBinder().bind(view, viewModel)
        }
    }
}
