/*
 * Static binding entry points for buttons and selectable views driven by row and action models,
 * each ignoring a null model. Three of them delegate to a new binder per call. bindSelectableView
 * works directly: it applies the shared view binding, then sets selection, enabled state, click
 * handling and an optional background.
 */
package app.binding2

import android.view.View
import android.widget.Button
import app.ui.binding.ImageResolverHolder
import com.norvabex.android.common.view.RoundedButtonView
import app.ui.form.SelectableActionModel
import app.row.RowModel

object ButtonHolder {
    @JvmStatic
    fun bindButton(view: Button, viewModel: SelectableActionModel?) =
        if (viewModel != null) ButtonBinder().bind(view, viewModel)
        else Unit

    @JvmStatic
    fun bindSelectableButton(view: Button, viewModel: RowModel?) =
        if (viewModel != null) SelectableButtonBinder().bind(view, viewModel)
        else Unit

    @JvmStatic
    fun bindRoundedButton(view: RoundedButtonView, viewModel: RowModel?) =
        if (viewModel != null) RoundedButtonBinder().bind(view, viewModel)
        else Unit

    @JvmStatic
    fun bindSelectableView(view: View, viewModel: RowModel?) {
        if (viewModel != null) {
            ViewBinding.bind(view, viewModel)

            view.isSelected = viewModel.isSelected
            view.isEnabled = viewModel.isEnabled
            // Without a tap action the listener is cleared, so a view bound again keeps no handler
            // from an earlier model.
            viewModel.tap?.let {
                view.setOnClickListener {
                    performClickIfEnabled(viewModel)
                }
            } ?: run {
                view.setOnClickListener(null)
            }

            // The background changes only when a resource is named; if no resolver is installed
            // the drawable is null and the background is removed.
            viewModel.backgroundImageResource?.let { imageResource ->
                val drawable =
                    ImageResolverHolder.instance?.loadDrawable(view.context, imageResource)
                view.background = drawable
            }
        }
    }

    /**
     * Checks isEnabled at click time, so a model disabled after binding ignores taps.
     */
    private fun performClickIfEnabled(viewModel: RowModel) {
        if (viewModel.isEnabled) {
            viewModel.tap?.run()
        }
    }
}
