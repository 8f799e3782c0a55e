/*
 * After the base hideable step, routes clicks on the view to the callback returned by source();
 * when source() returns null, no listener is set.
 */
package app.binding2

import android.view.View
import app.dispatch.NodeSource
import app.ui.binding.HideableViewBinder

open class ClickableViewBinding<V : View, T : NodeSource> : HideableViewBinder<V, T> {
    override fun bind(view: V, viewModel: T) {
        super.bind(view, viewModel)
        viewModel.source()?.let { clickCallback ->
            view.setOnClickListener {
                clickCallback.onClick(view)
            }
        }
    }
}
