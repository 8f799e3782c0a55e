/*
 * Static entry point that ignores a null ValueRow and otherwise binds it through a new
 * LabelValueTooltipBinder.
 */
package app.binding2

import com.norvabex.android.view.LabelValueTooltipView
import app.ui.form.ValueRow

object LabelValueTooltipViewHolder {
    @JvmStatic
    fun bind(view: LabelValueTooltipView, viewModel: ValueRow?) =
        if (viewModel != null) LabelValueTooltipBinder().bind(view, viewModel)
        else Unit
}
