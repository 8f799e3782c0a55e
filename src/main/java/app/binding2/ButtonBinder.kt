/*
 * Copies a selectable action model onto a Button: its title, selected and enabled state, click
 * handler, background and start drawable.
 */
package app.binding2

import android.widget.Button
import app.ui.binding.EnableableViewBinder
import app.ui.binding.ImageResolverHolder
import app.ui.form.SelectableActionModel
import com.dralanor.coffeeshop.extensions.setDrawableStart

open class ButtonBinder : EnableableViewBinder<Button, SelectableActionModel> {

    override fun bind(view: Button, viewModel: SelectableActionModel) {
        super.bind(view, viewModel)

        view.text = viewModel.title
        view.isSelected = viewModel.isSelected
        view.isEnabled = viewModel.isEnabled
        // A null tap clears any earlier click listener.
        viewModel.tap?.let { clickCallback ->
            view.setOnClickListener { clickCallback.onClick(view) }
        } ?: view.setOnClickListener(null)
        // The background is replaced only when a name is given. If the resolver holder has no
        // instance, the background becomes null.
        viewModel.backgroundImageResource?.let { imageName ->
            val drawable = ImageResolverHolder.instance?.loadDrawable(view.context, imageName)
            view.background = drawable
        }
        viewModel.imageResource?.let { imageName ->
            val drawableStartId = ImageResolverHolder.instance?.getResourceId(imageName) ?: 0
            view.setDrawableStart(drawableStartId)
        }
    }
}
