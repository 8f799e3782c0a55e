/*
 * Binds any view to an item model through the hideable base binding alone and adds nothing.
 */
package app.binding2

import android.view.View
import app.ui.binding.HideableViewBinder
import item.ItemModel

open class GenericViewBinder : HideableViewBinder<View, ItemModel> {

    override fun bind(view: View, viewModel: ItemModel) {
        super.bind(view, viewModel)
    }
}
