/*
 * Static entry point that passes a non-null PointBubbleModel to ItemBinding; null models are
 * ignored.
 */
package app.binding2

import app.injection.productdetails.ConstraintBindingPanel
import app.product2.PointBubbleModel

object ItemBinder {
    @JvmStatic
    fun bind(view: ConstraintBindingPanel, viewModel: PointBubbleModel?) {
        viewModel?.let { ItemBinding().bind(view, it) }
    }
}
