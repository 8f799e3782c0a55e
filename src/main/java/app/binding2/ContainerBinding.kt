/*
 * Runs the base hideable binding, then hands the InspirePoint to the view's binding object through
 * setViewModel.
 */
package app.binding2

import app.injection.productdetails.ConstraintBindingView
import app.product2.InspirePoint
import app.ui.binding.HideableViewBinder

class ContainerBinding : HideableViewBinder<ConstraintBindingView, InspirePoint> {
    override fun bind(view: ConstraintBindingView, viewModel: InspirePoint) {
        super.bind(view, viewModel)
        view.binding.setViewModel(viewModel)
    }
}
