/*
 * Fills a label-value view from a LabelPair after the hideable base binding. The title and value
 * texts go into the two text views, and each is recolored only when its label carries a color. The
 * model is then handed to the view's data binding.
 */
package app.binding2

import app.ui.binding.HideableViewBinder
import com.norvabex.android.view.LabelValueView
import app.ui.form.LabelPair

open class LabelValueBinder : HideableViewBinder<LabelValueView, LabelPair> {
    override fun bind(view: LabelValueView, viewModel: LabelPair) {
        super.bind(view, viewModel)
        view.binding.titleText.run {
            text = viewModel.titleLabel.text
            // Without a color the text view keeps whatever color it already had.
            viewModel.titleLabel.textColor?.let {
                setTextColor(it.value)
            }
        }

        view.binding.subtitleText.run {
            text = viewModel.valueLabel.text
            viewModel.valueLabel.textColor?.let {
                setTextColor(it.value)
            }
        }

        view.binding.setViewModel(viewModel)
    }
}
