/*
 * Static entry point that hands a non-null AvailabilityView to CellBinding; a null model leaves
 * the view untouched.
 */
package app.binding2

import app.injection.productdetails.BindingFrameLayout
import app.product2.AvailabilityView

object CellBinder {
    @JvmStatic
    fun bind(view: BindingFrameLayout, viewModel: AvailabilityView?) {
        viewModel?.let { CellBinding().bind(view, it) }
    }
}
