/*
 * Binds an image view with a new ImageViewBinding, and skips the call when the model is null.
 */
package app.binding2

import android.widget.ImageView
import app.ui.form.ImageItemBase

object ImageViewBinderHelper {

    @JvmStatic
    fun bind(view: ImageView, viewModel: ImageItemBase?) {
        viewModel?.let {
            ImageViewBinding().bind(view, viewModel)
        }
    }
}
