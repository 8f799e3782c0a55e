/*
 * Static entry points that skip a null CheckboxState and otherwise hand the button or checkbox to
 * a freshly created binder, returning Unit either way.
 */
package app.binding2

import android.widget.Button
import android.widget.CheckBox
import app.fields.CheckboxState

object ButtonCheckBoxHolder {
    @JvmStatic
    fun bindButton(view: Button, viewModel: CheckboxState?) =
        if (viewModel != null) ButtonBinding().bind(view, viewModel)
        else Unit

    @JvmStatic
    fun bindCheckBox(view: CheckBox, viewModel: CheckboxState?) =
        if (viewModel != null) CheckBoxBinder().bind(view, viewModel)
        else Unit
}
