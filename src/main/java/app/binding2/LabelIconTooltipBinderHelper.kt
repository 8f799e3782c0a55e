/*
 * Binds a label-icon-tooltip view with a new binder, and does nothing when the model is null.
 */
package app.binding2

import app.ui.form.IconTitleModel
import com.norvabex.android.view.LabelIconTooltipView

object LabelIconTooltipBinderHelper {

    @JvmStatic
    fun bind(view: LabelIconTooltipView, viewModel: IconTitleModel?) {
        viewModel?.let {
            LabelIconTooltipBinder().bind(view, viewModel)
        }
    }
}
