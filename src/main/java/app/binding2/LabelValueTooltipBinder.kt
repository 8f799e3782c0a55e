/*
 * Binds a tooltip-style label-value view from a ValueRow after the hideable base binding. The
 * title goes into the underlined text and the value into the label text, each recolored only when
 * a color is set. Taps on the root run the row's tap action, and the model is finally passed to
 * the view's data binding.
 */
package app.binding2

import app.ui.binding.HideableViewBinder
import com.norvabex.android.view.LabelValueTooltipView
import app.ui.extensions.setOnClickDebounced
import app.ui.form.ValueRow

open class LabelValueTooltipBinder : HideableViewBinder<LabelValueTooltipView, ValueRow> {
    override fun bind(view: LabelValueTooltipView, viewModel: ValueRow) {
        super.bind(view, viewModel)
        view.binding.underlinedText.run {
            text = viewModel.titleLabel.text
            viewModel.titleLabel.textColor?.let {
                setTextColor(it.value)
            }
        }

        view.binding.labelText.run {
            text = viewModel.valueLabel.text
            viewModel.valueLabel.textColor?.let {
                setTextColor(it.value)
            }
        }

        // The whole root reacts to taps, not only the two texts.
        view.binding.root.setOnClickDebounced {
            dispatchClick(viewModel)
        }

        view.binding.setModel(viewModel)
    }

    /**
     * Reads tap at click time and does nothing when the row has none.
     */
    private fun dispatchClick(viewModel: ValueRow) {
        viewModel.tap?.run()
    }
}
