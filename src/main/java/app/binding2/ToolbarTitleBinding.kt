/*
 * Copies the model's title onto the toolbar view.
 */
package app.binding2

import app.dialog.Model
import com.norvabex.android.common.view.ToolbarView

class ToolbarTitleBinding {
    fun bind(view: ToolbarView, viewModel: Model) {
        view.setTitle(viewModel.title)
    }
}
