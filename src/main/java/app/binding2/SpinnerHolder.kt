/*
 * Static entry point that skips a null DropDownState and otherwise binds with a new SpinnerBinder.
 */
package app.binding2

import android.widget.Spinner
import app.fields.DropDownState

object SpinnerHolder {
    @JvmStatic
    fun bind(view: Spinner, viewModel: DropDownState?) =
        if (viewModel != null) SpinnerBinder().bind(view, viewModel)
        else Unit
}
