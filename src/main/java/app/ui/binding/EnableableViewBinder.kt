/*
 * Adds enabled state on top of hide/show binding. applyEnabled applies hidden first, then copies
 * isEnabled, so overriding binders can call it to keep both.
 */
package app.ui.binding

import android.view.View
import app.ui.holder.PropertyHolder

interface EnableableViewBinder<V : View, VM : PropertyHolder> : HideableViewBinder<V, VM> {
    override fun bind(view: V, viewModel: VM) = EnabledBinding.applyEnabled(this, view, viewModel)

    object EnabledBinding {
        @JvmStatic
        fun <V : View, VM : PropertyHolder> applyEnabled(binder: EnableableViewBinder<in V, in VM>, view: V, viewModel: VM) {
            HideableViewBinder.HiddenBinding.applyHidden(binder, view, viewModel)
            view.isEnabled = viewModel.isEnabled
        }
    }
}
