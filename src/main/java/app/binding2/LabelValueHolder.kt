/*
 * Static entry point that skips a null LabelPair and otherwise binds through a new
 * LabelValueBinder.
 */
package app.binding2

import com.norvabex.android.view.LabelValueView
import app.ui.form.LabelPair

object LabelValueHolder {
    @JvmStatic
    fun bind(view: LabelValueView, viewModel: LabelPair?) =
        if (viewModel != null) LabelValueBinder().bind(view, viewModel)
        else Unit
}
