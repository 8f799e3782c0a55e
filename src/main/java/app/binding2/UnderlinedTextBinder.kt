/*
 * Shows a row model's title in an underlined text view and sends clicks to the row's tap action.
 */
package app.binding2

import app.row.RowModel
import app.ui.binding.HideableViewBinder
import com.dralanor.coffeeshop.view.UnderlinedTextView

open class UnderlinedTextBinder :
    HideableViewBinder<UnderlinedTextView, RowModel> {

    override fun bind(view: UnderlinedTextView, viewModel: RowModel) {
        super.bind(view, viewModel)

        view.text = viewModel.title
        // The listener is set even when tap is null, and a click then does nothing.
        view.setOnClickListener { viewModel.tap?.run() }
    }
}
