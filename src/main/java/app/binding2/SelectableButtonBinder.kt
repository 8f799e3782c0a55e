/*
 * Binds a plain button to a RowModel after the enableable base binding. It sets the title,
 * selection, enabled state and tap listener, then an optional background and an optional start
 * drawable, each resolved through the shared image resolver.
 */
package app.binding2

import app.click.ClickAction
import android.widget.Button
import app.ui.binding.EnableableViewBinder
import app.ui.binding.ImageResolverHolder
import com.dralanor.coffeeshop.extensions.setDrawableStart
import app.row.RowModel

open class SelectableButtonBinder : EnableableViewBinder<Button, RowModel> {
    override fun bind(view: Button, viewModel: RowModel) {
        super.bind(view, viewModel)
        view.text = viewModel.title
        view.isSelected = viewModel.isSelected
        view.isEnabled = viewModel.isEnabled
        // A listener is set only when a tap action exists; otherwise an earlier one is cleared.
        viewModel.tap?.let { tap ->
            view.setOnClickListener {
                runAction(tap)
            }
        } ?: view.setOnClickListener(null)

        // The background is replaced only when the row names one; if no resolver is installed, the
        // drawable is null and the background is cleared.
        viewModel.backgroundImageResource?.let { imageResource ->
            val drawable =
                ImageResolverHolder.instance?.loadDrawable(view.context, imageResource)
            view.background = drawable
        }

        // An image the resolver cannot map, or a missing resolver, yields id 0, which is passed to
        // setDrawableStart as is.
        viewModel.imageResource?.let { imageResource ->
            val resourceId =
                ImageResolverHolder.instance?.getResourceId(imageResource) ?: 0
            view.setDrawableStart(resourceId)
        }
    }

    private fun runAction(tap: ClickAction) {
        tap.run()
    }
}
