/*
 * Static binding entry points for EditText: two methods route non-null field models to
 * TextEntryBinding or PlainEditTextBinding, and a third can turn off text selection.
 */
package app.binding2

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import app.ui.form.LabeledFieldModel
import app.ui.form.TextFieldModel

object EditTextBindings {
    @JvmStatic
    fun bindEditText(view: EditText, viewModel: TextFieldModel?) {
        viewModel?.let {
            TextEntryBinding().bind(view, it)
        }
    }

    @JvmStatic
    fun bindPlainEditText(view: EditText, viewModel: LabeledFieldModel?) {
        viewModel?.let {
            PlainEditTextBinding().bind(view, viewModel)
        }
    }

    @JvmStatic
    fun disableTextSelection(view: EditText, shouldDisable: Boolean) {
        // Passing false does nothing; a selection disabled by an earlier call is not turned back
        // on.
        if (shouldDisable) {
            // Returning false from onCreateActionMode stops the selection action mode from
            // starting, so no copy and paste bar appears.
            view.customSelectionActionModeCallback = object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode?) {
                }
            }

            // Long-press is switched off as well, since it normally starts selection.
            view.isLongClickable = false
            view.setTextIsSelectable(false)
        }
    }
}
