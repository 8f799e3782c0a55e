/*
 * Fills a label-icon-tooltip view from an icon title model, after the clickable base binding has
 * run.
 */
package app.binding2

import app.ui.binding.ImageResolverHolder
import app.ui.form.IconTitleModel
import com.norvabex.android.view.LabelIconTooltipView

open class LabelIconTooltipBinder : ClickableViewBinding<LabelIconTooltipView, IconTitleModel>() {

    override fun bind(view: LabelIconTooltipView, viewModel: IconTitleModel) {
        super.bind(view, viewModel)
        view.binding.label.text = viewModel.title.text
        // Text color is applied only when present, so a null keeps the label's current color.
        viewModel.title.textColor?.let { view.binding.label.setTextColor(it.value) }
        ImageResolverHolder.instance?.let {
            val viewId = it.getResourceId(viewModel.icon.imageResource)
            // The icon stays unchanged when there is no resolver or no id for the name.
            viewId?.let {
                view.binding.icon.setImageResource(it)
            }
        }
        view.binding.setViewModel(viewModel)
    }
}
