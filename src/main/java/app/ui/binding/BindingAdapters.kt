/*
 * Static entry points that hand a view and its model to the matching binder. A null model leaves
 * the view untouched, and each call builds a fresh binder instance.
 */
package app.ui.binding

import android.widget.ImageView
import android.widget.TextView
import app.row.RowModel
import app.ui.properties.BindableComponent

object BindingAdapters {
    @JvmStatic
    fun bindImage(view: ImageView, viewModel: RowModel?) {
        if (viewModel == null) return

        ImageViewBinder().bind(view, viewModel)
    }

    @JvmStatic
    fun bindText(view: TextView, viewModel: RowModel?) {
        if (viewModel == null) return

        TextViewBinder().bind(view, viewModel)
    }

    @JvmStatic
    fun bindImageResource(view: ImageView, viewModel: BindableComponent?) {
        if (viewModel == null) return

        ImageStateBinder().bind(view, viewModel)
    }

}
