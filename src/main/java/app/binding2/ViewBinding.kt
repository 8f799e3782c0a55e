/*
 * Static entry point that delegates a non-null ItemModel to GenericViewBinder.
 */
package app.binding2

import android.view.View
import item.ItemModel

object ViewBinding {
    @JvmStatic
    fun bind(view: View, viewModel: ItemModel?) {
        viewModel?.let { GenericViewBinder().bind(view, it) }
    }
}
