/*
 * Binds a row model's title to a TextView.
 */
package app.ui.binding

import android.widget.TextView
import app.row.RowModel

open class TextViewBinder : EnableableViewBinder<TextView, RowModel> {
    override fun bind(view: TextView, viewModel: RowModel) {
        // Applies hidden and enabled state, title, selection and a tap listener. The background is
        // replaced only when its resource is non-null.
        EnableableViewBinder.EnabledBinding.applyEnabled(this, view, viewModel)

        view.text = viewModel.title

        val isSelected = viewModel.isSelected
        view.isSelected = isSelected

        view.setOnClickListener {
            viewModel.tap?.run()
        }

        viewModel.backgroundImageResource?.let { imageResource ->
            val backgroundDrawable = ImageResolverHolder.instance?.loadDrawable(view.context, imageResource)
            view.background = backgroundDrawable
        }
    }
}
