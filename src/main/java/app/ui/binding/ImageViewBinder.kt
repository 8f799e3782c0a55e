/*
 * Binds a row model to an ImageView.
 */
package app.ui.binding

import android.widget.ImageView
import app.row.RowModel

open class ImageViewBinder : EnableableViewBinder<ImageView, RowModel> {
    override fun bind(view: ImageView, viewModel: RowModel) {
        // Applies hidden and enabled state, selection and a tap listener. The background and image
        // are replaced only when their resources are non-null.
        EnableableViewBinder.EnabledBinding.applyEnabled(this, view, viewModel)

        val isSelected = viewModel.isSelected
        view.isSelected = isSelected

        // A click runs tap when it is set; with a null tap the click does nothing.
        view.setOnClickListener {
            viewModel.tap?.run()
        }

        viewModel.backgroundImageResource?.let { imageResource ->
            val backgroundDrawable = ImageResolverHolder.instance?.loadDrawable(view.context, imageResource)
            view.background = backgroundDrawable
        }

        viewModel.imageResource?.let { imageResource ->
            val icon = ImageResolverHolder.instance?.loadDrawable(view.context, imageResource)
            view.setImageDrawable(icon)
        }
    }
}
