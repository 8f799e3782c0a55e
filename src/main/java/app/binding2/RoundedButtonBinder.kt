/*
 * Binds a rounded button to a RowModel after the enableable base binding: label, enabled state and
 * a click listener that runs the row's tap action.
 */
package app.binding2

import app.click.ClickAction
import app.ui.binding.EnableableViewBinder
import com.norvabex.android.common.view.RoundedButtonView
import app.row.RowModel

open class RoundedButtonBinder : EnableableViewBinder<RoundedButtonView, RowModel> {

    override fun bind(view: RoundedButtonView, viewModel: RowModel) {
        super.bind(view, viewModel)
        // A null title becomes an empty label.
        view.setLabel(viewModel.title ?: "")
        view.isEnabled = viewModel.isEnabled
        // With no tap action the listener is removed, so no earlier handler survives a rebind.
        viewModel.tap?.let { tap ->
            view.setOnClickListener {
                runAction(tap)
            }
        } ?: view.setOnClickListener(null)
    }

    private fun runAction(tap: ClickAction) {
        tap.run()
    }
}
