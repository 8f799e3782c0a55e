/*
 * Binds hidden state and an image from a component model.
 */
package app.ui.binding

import android.widget.ImageView
import app.ui.properties.BindableComponent

open class ImageStateBinder : HideableViewBinder<ImageView, BindableComponent> {
    override fun bind(view: ImageView, viewModel: BindableComponent) {
        HideableViewBinder.HiddenBinding.applyHidden(this, view, viewModel)

        // The image changes only when imageResource is non-null; a null resolver then clears the
        // image.
        viewModel.imageResource?.let { imageResource ->
            val icon = ImageResolverHolder.instance?.loadDrawable(view.context, imageResource)
            view.setImageDrawable(icon)
        }
    }
}
