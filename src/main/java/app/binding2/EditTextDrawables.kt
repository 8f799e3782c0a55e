/*
 * Sets an EditText's compound drawables from a TextFieldStatus model: the start slot gets the
 * image resolved from endImage. When overrideBackground is set, the end slot and the background
 * follow the error state.
 */
package app.binding2

import android.widget.EditText
import app.resources4.DrawableIds
import textfield.TextFieldPeer
import app.ui.binding.ImageResolverHolder
import app.ui.form.TextFieldStatus

class EditTextDrawables {
    companion object DrawableBinder {
        fun applyDrawables(
            viewModel: TextFieldPeer,
            view: EditText
        ) {
            // Models that are not a TextFieldStatus leave the view untouched, so nothing set
            // earlier is cleared.
            if (viewModel !is TextFieldStatus) return

            val startDrawable = ImageResolverHolder.instance
                ?.loadDrawable(view.context, viewModel.endImage)

            val endDrawable = if (viewModel.overrideBackground) {
                // hasError is nullable, and null counts as no error: no end icon and the default
                // background.
                val errorIcon = if (viewModel.hasError == true) {
                    view.context.getDrawable(DrawableIds.errorIcon)
                } else {
                    null
                }
                view.background = if (viewModel.hasError == true) {
                    view.context.getDrawable(DrawableIds.errorBackground)
                } else {
                    view.context.getDrawable(DrawableIds.defaultBackground)
                }
                errorIcon
            } else {
                null
            }

            // The top and bottom slots are always set to null.
            view.setCompoundDrawablesWithIntrinsicBounds(
                startDrawable,
                null,
                endDrawable,
                null
            )
        }
    }
}
