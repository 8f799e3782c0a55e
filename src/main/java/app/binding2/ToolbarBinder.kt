/*
 * Static entry point that forwards a non-null dialog Model to ToolbarTitleBinding; null models are
 * ignored.
 */
package app.binding2

import app.dialog.Model
import com.norvabex.android.common.view.ToolbarView

object ToolbarBinder {
    @JvmStatic
    fun bind(view: ToolbarView, viewModel: Model?) {
        viewModel?.let {
            ToolbarTitleBinding().bind(view, it)
        }
    }
}
