/*
 * Static entry point that binds any View to a non-null NodeSource through ClickableViewBinding;
 * null models are ignored.
 */
package app.binding2

import android.view.View
import app.dispatch.NodeSource

object ClickableViewBinder {
    @JvmStatic
    fun bind(view: View, viewModel: NodeSource?) {
        viewModel?.let {
            ClickableViewBinding<View, NodeSource>().bind(view, it)
        }
    }
}
