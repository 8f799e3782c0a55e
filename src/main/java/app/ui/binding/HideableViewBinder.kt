/*
 * Base binder contract whose default bind only applies the model's hidden flag. HiddenBinding lets
 * overriding binders reuse that step.
 */
package app.ui.binding

import android.view.View
import item.ItemModel
import ui.visibility.setViewHidden

interface HideableViewBinder<V : View, VM : ItemModel> {
    fun bind(view: V, viewModel: VM) = HiddenBinding.applyHidden(this, view, viewModel)

    object HiddenBinding {
        @JvmStatic
        fun <V : View, VM : ItemModel> applyHidden(binder: HideableViewBinder<in V, in VM>, view: V, viewModel: VM) {
            view.setViewHidden(viewModel.isHidden)
        }
    }
}
