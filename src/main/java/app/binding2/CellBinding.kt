/*
 * Runs the base hideable binding, then passes the AvailabilityView to the view's binding object as
 * its model.
 */
package app.binding2

import app.injection.productdetails.BindingFrameLayout
import app.product2.AvailabilityView
import app.ui.binding.HideableViewBinder

class CellBinding : HideableViewBinder<BindingFrameLayout, AvailabilityView> {
    override fun bind(view: BindingFrameLayout, viewModel: AvailabilityView) {
        super.bind(view, viewModel)
        view.binding.setModel(viewModel)
    }
}
